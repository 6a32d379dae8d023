// Stands in for the app's backend (see TaoTuServer): questions and answers under /fapi/question, asking and the wallet's rewards.
package com.pelveza.taotu.server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Questions (bean QuestionBean), their answers, the replies under an answer and the replies to those
 * (bean QuestionReplyBean), likes, and the money: a question with a reward is listed once its reward is paid
 * (PayApi); a tip is paid from the wallet (Store.balances) and accepting the best answer from the question's
 * paid reward, both to the answerer's wallet.
 */
public class QuestionApi {

    static class Question {
        int id;
        int userId;
        String content;
        double amount;
        double payAmount;
        boolean hight;
        boolean paid;
        int viewNum;
        String createTime = Store.now();
        JSONArray pics = new JSONArray();
    }

    static class Reply {
        int id;
        int questionId;
        /** The reply this one answers (0 for an answer to the question). */
        int parentId;
        int userId;
        String content;
        String createTime = Store.now();
        JSONArray pics = new JSONArray();
        int dasNum;
        double rewardAmount;
        final Set<Integer> likes = new HashSet<Integer>();
        final List<Reply> children = new ArrayList<Reply>();
    }

    final Map<Integer, Question> questions = new LinkedHashMap<Integer, Question>();
    final Map<Integer, Reply> replies = new LinkedHashMap<Integer, Reply>();
    private final Store store;

    QuestionApi(Store store) {
        this.store = store;
    }

    public void addTo(TaoTuServer s) {
        s.add("/fapi/userCenter/publicQuestion", new TaoTuServer.Endpoint() {
            @Override
            public Object handle(Call c) throws Exception {
                Question q = new Question();
                q.content = c.need("content", "请输入问题内容");
                q.amount = money(c.param("amount"));
                q.hight = "true".equals(c.param("isHight"));
                if (q.amount < 0 || q.amount > 1000) {
                    throw new Call.Refused("悬赏金额在0到1000元之间");
                }
                if (q.hight && q.amount < 10) {
                    throw new Call.Refused("加急悬赏金额不能少于10元");
                }
                q.id = store.nextId("question");
                q.userId = c.user.id;
                q.paid = q.amount == 0;
                addPics(c, "images", "question", q.id, q.pics);
                questions.put(q.id, q);
                return new JSONObject().put("id", q.id).put("status", q.paid ? 1 : 0).put("amount", q.amount);
            }
        });
        s.add("/fapi/question/questionList", new TaoTuServer.Endpoint() {
            @Override
            public Object handle(Call c) throws Exception {
                List<Question> listed = new ArrayList<Question>();
                for (Question q : questions.values()) {
                    if (q.paid) {
                        listed.add(0, q);
                    }
                }
                JSONArray page = new JSONArray();
                int offset = number(c.param("offset"), 0);
                int end = Math.min(listed.size(), offset + number(c.param("max"), 20));
                for (int i = offset; i < end; i++) {
                    page.put(question(listed.get(i)));
                }
                return page;
            }
        });
        s.add("/fapi/question/questionDetail", new TaoTuServer.Endpoint() {
            @Override
            public Object handle(Call c) throws Exception {
                Question q = question(c, "id");
                q.viewNum++;
                return question(q);
            }
        });
        s.add("/fapi/question/replayList", new TaoTuServer.Endpoint() {
            @Override
            public Object handle(Call c) throws Exception {
                Question q = question(c, "id");
                List<Reply> answers = new ArrayList<Reply>();
                for (Reply r : replies.values()) {
                    if (r.questionId == q.id && r.parentId == 0) {
                        answers.add(r);
                    }
                }
                return page(c, answers);
            }
        });
        s.add("/fapi/question/replayAllList", new TaoTuServer.Endpoint() {
            @Override
            public Object handle(Call c) throws Exception {
                return page(c, reply(c.param("id")).children);
            }
        });
        s.add("/fapi/question/addQuestionReplay", new TaoTuServer.Endpoint() {
            @Override
            public Object handle(Call c) throws Exception {
                Question q = question(c, "id");
                Reply r = new Reply();
                r.content = c.need("content", "请输入回复内容");
                r.questionId = q.id;
                r.userId = c.user.id;
                if (!c.param("replyId").isEmpty()) {
                    Reply parent = reply(c.param("replyId"));
                    if (parent.questionId != q.id) {
                        throw new Call.Refused("回复不存在");
                    }
                    r.parentId = parent.id;
                    parent.children.add(r);
                }
                r.id = store.nextId("questionReply");
                addPics(c, "images", "reply", r.id, r.pics);
                replies.put(r.id, r);
                return reply(r, c.user.id);
            }
        });
        s.add("/fapi/question/questionGood", new TaoTuServer.Endpoint() {
            @Override
            public Object handle(Call c) throws Exception {
                Reply r = reply(c.param("id"));
                if (r.likes.remove(c.user.id)) {
                    return 0;
                }
                r.likes.add(c.user.id);
                return 1;
            }
        });
        // A tip from the wallet: -2 when the balance does not cover it (the app then pays by Alipay/WeChat).
        s.add("/fapi/userCenter/das", new TaoTuServer.Endpoint() {
            @Override
            public Object handle(Call c) throws Exception {
                Reply r = reply(c.param("repId"));
                double amount = amount(c);
                if (r.userId == c.user.id) {
                    throw new Call.Refused("暂不支持给自己打赏");
                }
                double balance = balance(c.user.id);
                if (balance < amount) {
                    return -2;
                }
                store.balances.put(c.user.id, balance - amount);
                reward(r, amount);
                return new JSONObject().put("amount", balance(c.user.id));
            }
        });
        // The asker gives part of the question's paid reward to an answer by someone else.
        s.add("/fapi/userCenter/questionPay", new TaoTuServer.Endpoint() {
            @Override
            public Object handle(Call c) throws Exception {
                Reply r = reply(c.param("replyId"));
                Question q = questions.get(r.questionId);
                double amount = amount(c);
                if (q.userId != c.user.id || r.userId == c.user.id) {
                    throw new Call.Refused("只有提问者可以采纳他人的回答");
                }
                if (amount > q.amount - q.payAmount + 0.001) {
                    throw new Call.Refused("输入金额不能大于剩余金额");
                }
                q.payAmount += amount;
                reward(r, amount);
                return new JSONObject().put("payAmount", q.payAmount);
            }
        });
    }

    /** Money that reached an answer's author, by tip or payout. */
    void reward(Reply r, double amount) {
        r.dasNum++;
        r.rewardAmount += amount;
        store.balances.put(r.userId, balance(r.userId) + amount);
    }

    double balance(int userId) {
        Double b = store.balances.get(userId);
        return b == null ? 0 : b;
    }

    Question question(Call c, String key) {
        Question q = questions.get(number(c.param(key), -1));
        if (q == null || !q.paid && q.userId != c.user.id) {
            throw new Call.Refused("问题不存在");
        }
        return q;
    }

    Reply reply(String id) {
        Reply r = replies.get(number(id, -1));
        if (r == null) {
            throw new Call.Refused("回复不存在");
        }
        return r;
    }

    private JSONObject question(Question q) throws Exception {
        Store.User u = store.user(q.userId);
        int replyNum = 0;
        for (Reply r : replies.values()) {
            if (r.questionId == q.id && r.parentId == 0) {
                replyNum++;
            }
        }
        return new JSONObject().put("id", q.id).put("shopUserId", q.userId)
                .put("authFlags", store.experts.contains(q.userId) ? 1 : 0)
                .put("gender", u.ext.optInt("gender")).put("viewNum", q.viewNum).put("replyNum", replyNum)
                .put("isHight", q.hight).put("amount", q.amount).put("payAmount", q.payAmount)
                .put("content", q.content).put("createTime", q.createTime)
                .put("shopUserIcon", u.ext.optString("userImg")).put("shopUserName", u.ext.optString("nickName"))
                .put("pics", q.pics);
    }

    private JSONObject reply(Reply r, int viewer) throws Exception {
        Store.User u = store.user(r.userId);
        JSONArray sub = new JSONArray();
        for (Reply child : r.children) {
            sub.put(new JSONObject().put("nickName", store.user(child.userId).ext.optString("nickName"))
                    .put("content", child.content));
        }
        return new JSONObject().put("id", r.id).put("userId", r.userId).put("gender", u.ext.optInt("gender"))
                .put("commentNum", r.children.size()).put("dasNum", r.dasNum).put("goodsNum", r.likes.size())
                .put("like", r.likes.contains(viewer)).put("rewardAmount", r.rewardAmount)
                .put("nickName", u.ext.optString("nickName")).put("userImg", u.ext.optString("userImg"))
                .put("content", r.content).put("createTime", r.createTime).put("pics", r.pics)
                .put("subReplays", sub);
    }

    private JSONArray page(Call c, List<Reply> all) throws Exception {
        JSONArray page = new JSONArray();
        int offset = number(c.param("offset"), 0);
        int end = Math.min(all.size(), offset + number(c.param("max"), 20));
        for (int i = offset; i < end; i++) {
            page.put(reply(all.get(i), c.user.id));
        }
        return page;
    }

    /** One picture a file part: the paths the app shows (it puts its image host before them). */
    static void addPics(Call c, String field, String kind, int id, JSONArray pics) throws Exception {
        List<byte[]> files = c.files.get(field);
        for (int i = 0; files != null && i < files.size(); i++) {
            pics.put(c.store.upload("/upload/" + kind + "/" + id + "_" + i + ".jpg", files.get(i)));
        }
    }

    static double amount(Call c) {
        double amount = money(c.param("amount"));
        if (amount <= 0) {
            throw new Call.Refused("请输入正确的金额数额");
        }
        return amount;
    }

    static double money(String s) {
        try {
            return s.isEmpty() ? 0 : Double.parseDouble(s);
        } catch (NumberFormatException e) {
            throw new Call.Refused("请输入正确的金额数额");
        }
    }

    static int number(String s, int none) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return none;
        }
    }
}
