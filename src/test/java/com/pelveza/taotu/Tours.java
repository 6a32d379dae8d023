package com.pelveza.taotu;

import static com.pelveza.taotu.Jobs.*;
import static org.junit.Assert.assertEquals;

import com.pelveza.taotu.bean.TourBean;
import com.pelveza.taotu.engine.BasePtlCallBack;
import com.pelveza.taotu.engine.HttpDataEngine;
import com.pelveza.taotu.engine.TaskResult;
import com.pelveza.taotu.protocol.TransactionImpl.FileSource;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Tours made through the server's own endpoints, sent by the app's engine as its screens send them: the maker
 * publishes (PublishTourNextActivity), a user applies (ApplyForJoinActivity), the maker agrees from his service
 * messages and starts or ends the tour (the group chat). Applying and joining log in as the users who take the steps.
 */
public final class Tours {

    private Tours() {
    }

    /** A waiting tour for 1 to 3 partners, as PublishTourActivity fills it: destinations "A-B", positions "lng,lat|lng,lat". */
    public static TourBean tour(String goalWay, String position, String intro) {
        TourBean tour = new TourBean();
        tour.setGoalWay(goalWay);
        tour.setPosition(position);
        tour.setIntro(intro);
        tour.setStartTime("2027-05-01");
        tour.setEndTime("2027-05-06");
        tour.setMinNeedPartnerNum("1");
        tour.setMaxNeedPartnerNum("3");
        tour.setPayType("0");
        tour.setResponsibility("501");
        tour.setCoupleNeed("");
        tour.setLocal("");
        tour.setLocationId("");
        tour.setArticleId(-1);
        tour.setDistanceId(-1);
        return tour;
    }

    /** The logged-in user publishes the tour with this many photos, as PublishTourNextActivity sends it; returns the reply's Distance. */
    public static JSONObject publish(final TourBean tour, int photos) {
        final List<FileSource> files = new ArrayList<FileSource>();
        for (int i = 0; i < photos; i++) {
            files.add(new FileSource(i + ".JPG", "iconUpload", new ByteArrayInputStream(new byte[]{(byte) 0xFF, (byte) 0xD8})));
        }
        return (JSONObject) send("the tour", new Request() {
            public void send(BasePtlCallBack callBack) {
                HttpDataEngine.getInstance().publishDistance(1, callBack, tour, files);
            }
        });
    }

    /** The user applies to join the tour with these roles (responsibility ids). */
    public static void apply(String phone, final int tourId, final String msg, final String roles) throws Exception {
        logIn(phone, PASSWORD);
        send("the application", new Request() {
            public void send(BasePtlCallBack callBack) {
                HttpDataEngine.getInstance().applyDistance(1, callBack, tourId, msg, roles);
            }
        });
    }

    /** The partner applies and the maker agrees to the application, the newest of his service messages. */
    public static void join(String maker, int tourId, String partner, String roles) throws Exception {
        apply(partner, tourId, "一起去", roles);
        logIn(maker, PASSWORD);
        JSONArray messages = (JSONArray) send("the service messages", new Request() {
            public void send(BasePtlCallBack callBack) {
                HttpDataEngine.getInstance().getServiceMessage(1, callBack, 0);
            }
        });
        final int apply = messages.getJSONObject(0).getJSONObject("target").getInt("id");
        send("the agreement", new Request() {
            public void send(BasePtlCallBack callBack) {
                HttpDataEngine.getInstance().handleApply(1, callBack, apply, 3);
            }
        });
    }

    /** The logged-in maker starts the tour (status 1), and with ended also ends it (status 2). */
    public static void start(final int tourId, boolean ended) {
        send("the start", new Request() {
            public void send(BasePtlCallBack callBack) {
                HttpDataEngine.getInstance().startDistance(1, callBack, tourId);
            }
        });
        if (ended) {
            send("the end", new Request() {
                public void send(BasePtlCallBack callBack) {
                    HttpDataEngine.getInstance().endDistance(1, callBack, tourId);
                }
            });
        }
    }

    public interface Request {
        void send(BasePtlCallBack callBack);
    }

    /** Sends a request as the logged-in user through the app's engine, waits for its success and returns its obj. */
    public static Object send(String what, Request request) {
        final TaskResult[] answer = new TaskResult[1];
        BasePtlCallBack callBack = new BasePtlCallBack() {
            @Override
            public void onHttpSuccess(int transID, TaskResult taskResult, Integer code, Object item) {
                answer[0] = taskResult;
            }

            @Override
            public void onHttpError(int transId, Integer code, TaskResult result, Object item) {
                answer[0] = result;
            }
        };
        callBack.addRequestCode(1);
        request.send(callBack);
        waitFor(what, new Check() {
            public boolean done() {
                return answer[0] != null;
            }
        });
        assertEquals(answer[0].getMessage(), 1, answer[0].getCode());
        return answer[0].getObj();
    }
}
