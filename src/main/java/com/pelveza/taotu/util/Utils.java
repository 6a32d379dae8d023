/*
 * Static helpers used across the app: finding installed map apps, fetching a bitmap from a URL,
 * sharing a web page to WeChat with a Glide-loaded thumbnail, parsing server strings for images,
 * coordinates and tags, sending custom red-packet and AA-bill messages through the app's IM kit
 * before opening the chat screen, a click debounce and a keyboard toggle. The tag helpers convert
 * between comma-separated id strings and display names using a DefinedTag list the caller
 * supplies. Two static fields carry state between calls: a cached InputMethodManager and the last
 * click time read and written by filter().
 */
package com.pelveza.taotu.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.inputmethod.InputMethodManager;

import com.alibaba.mobileim.YWIMKit;
import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.contact.IYWContact;
import com.alibaba.mobileim.contact.YWContactFactory;
import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.conversation.YWCustomMessageBody;
import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.conversation.YWMessageChannel;
import com.baidu.mapapi.model.LatLng;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.pelveza.taotu.R;
import com.pelveza.taotu.UI.aa.bean.BillDetailsInfoBean;
import com.pelveza.taotu.UI.states.bean.ImageInfoBean;
import com.pelveza.taotu.UI.tour.bean.ShareInfo;
import com.pelveza.taotu.bean.DefinedTag;
import com.pelveza.taotu.module.TaoTuApplication;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class Utils {

    /**
     * Filled on the first showSoftKeyBoard call from whatever context is passed then, and reused
     * afterwards.
     */
    static InputMethodManager im;
    // 点击间隔，毫秒
    public static final long INTERVAL = 1000;
    private static long lastClickTime = 0;

    /**
     * Returns the display names of whichever of two map packages are installed, in a fixed order;
     * when neither is installed the result is an empty array.
     */
    public static String[] checkMapApp(Context context) {
        List<String> mapAppList = new ArrayList<>();
        String[] arr;
        boolean baidu = Utils.isAvilible(context, "com.baidu.BaiduMap");
        boolean gaode = Utils.isAvilible(context, "com.autonavi.minimap");
        if (baidu) {
            mapAppList.add("百度地图");
        }
        if (gaode) {
            mapAppList.add("高德地图");
        }
        if (mapAppList != null) arr = mapAppList.toArray(new String[0]);
        else arr = null;
        return arr;
    }

    /**
     * 判断是否安装目标应用
     *
     * @param packageName 目标应用包名
     */
    public static boolean isAvilible(Context context, String packageName) {
        // Each call fetches the full installed-package list and searches it linearly, so
        // checkMapApp scans the list twice.
        final PackageManager packageManager = context.getPackageManager();// 获取packagemanager
        List<PackageInfo> packageInfos = packageManager
                .getInstalledPackages(0);// 获取所有已安装程序的包信息
        List<String> packageNames = new ArrayList<String>();// 用于存储所有已安装程序的包名
        // 从pinfo中将包名字逐一取出，压入pName list中
        if (packageInfos != null) {
            for (int i = 0; i < packageInfos.size(); i++) {
                String packName = packageInfos.get(i).packageName;
                packageNames.add(packName);
            }
        }
        return packageNames.contains(packageName);// 判断packageNames中是否有目标程序的包名，有TRUE，没有FALSE
    }

    /**
     * Reads the whole resource behind the URL into memory and then decodes it; the result is null
     * on an IOException, and also null when the bytes are not a decodable image, since
     * decodeByteArray returns null then.
     */
    public static Bitmap GetLocalOrNetBitmap(String url) {
        Bitmap bitmap;
        InputStream in = null;
        try {
            in = new BufferedInputStream(new URL(url).openStream(), 1024);
            final ByteArrayOutputStream dataStream = new ByteArrayOutputStream();
            BufferedOutputStream out = new BufferedOutputStream(dataStream, 1024);
            copy(in, out);
            // Needed before toByteArray because the BufferedOutputStream can still hold up to 1024
            // bytes not yet written to dataStream.
            out.flush();
            byte[] data = dataStream.toByteArray();
            bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
        } catch (IOException e) {
            e.printStackTrace();
            bitmap = null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
        return bitmap;
    }

    /**
     * Copies in 1024-byte chunks until read returns -1; neither stream is closed here, which is
     * left to the caller.
     */
    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] b = new byte[1024];
        int read;
        while ((read = in.read(b)) != -1) {
            out.write(b, 0, read);
        }
    }


    /**
     * Thumbnail edge in pixels; both sides are forced to this size, so a 600x400 image becomes
     * 150x150 and loses its aspect ratio.
     */
    private static final int THUMB_SIZE = 150;

    /**
     * The request is built right away, but nothing is sent until Glide delivers the image, which
     * is why req and msg are final for the callback to fill. A share_media other than WEIXIN or
     * WEIXIN_CIRCLE leaves the scene at its default.
     */
    public static void weiXinShare(SHARE_MEDIA share_media, ShareInfo info, final Context context) {
        final SendMessageToWX.Req req = new SendMessageToWX.Req();
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = info.getLinkUrl();

        final WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = info.getTitle();
        msg.description = info.getDes();

        req.transaction = buildTransaction("webPage");
        if (share_media == SHARE_MEDIA.WEIXIN) {
            req.scene = SendMessageToWX.Req.WXSceneSession;
        } else if (share_media == SHARE_MEDIA.WEIXIN_CIRCLE) {
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
        }
        Glide.with(context)
                .load(info.getImgUrl())
                .asBitmap()
                .error(R.mipmap.tt_logo)
                .into(new SimpleTarget<Bitmap>(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL) {
                    @Override
                    public void onResourceReady(Bitmap loadedImage, GlideAnimation anim) {
                        Bitmap thumb = Bitmap.createScaledBitmap(loadedImage, THUMB_SIZE, THUMB_SIZE, true);
                        msg.thumbData = BitmapUtils.bmpToByteArray(thumb);
                        req.message = msg;

                        IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
                        api.sendReq(req);
                    }

                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        // On a load failure the bundled logo is decoded and sent down the same
                        // path, so the share still goes out with the logo as its thumbnail.
                        onResourceReady(BitmapFactory.decodeResource(context.getResources(), R.mipmap.tt_logo), null);
                    }
                });
    }

    /**
     * For type "webPage" this gives "webPage" followed by the current millisecond count, so two
     * shares in different milliseconds get different ids.
     */
    private static String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * 后台返回的图片信息为字符串，去除首尾符号，然后以，分割，再以=取各字段的值
     *
     * @param imags 图片信息字符串列表
     */
    public static List<ImageInfoBean> formatImageInfo(List<String> imags) {
        // Each entry is expected as five key=value pairs in a fixed order (description, big path,
        // icon path, title, type) wrapped in one character at each end, which the substring
        // strips. For "{des=a,big=b,icon=c,title=t,type=2}" the values a, b, c, t and type 2 are
        // taken from after each '='; a type of "null" becomes -1. Only NumberFormatException is
        // caught: a non-numeric type ends the loop and returns the items parsed so far, while
        // other malformed entries throw out of the method.
        List<ImageInfoBean> list = null;
        try {
            list = new ArrayList<>();
            for (int i = 0; i < imags.size(); i++) {
                String imageStr = imags.get(i);
                imageStr = imageStr.substring(1, imageStr.length() - 1);

                String[] infos = imageStr.split(",");
                ImageInfoBean imageBean = new ImageInfoBean();
                imageBean.setDes(infos[0].split("=")[1]);
                imageBean.setBigPath(infos[1].split("=")[1]);
                imageBean.setIconPath(infos[2].split("=")[1]);
                imageBean.setTitle(infos[3].split("=")[1]);
                if (TextUtils.isEmpty(infos[4].split("=")[1]) || infos[4].split("=")[1].equals("null"))
                    imageBean.setType(-1);
                else
                    imageBean.setType(Integer.valueOf(infos[4].split("=")[1]));
                list.add(imageBean);
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * type: 0 悬赏红包 1 打赏红包
     */
    public static void sendRedPackage(String imUid, double amount, String remark, Context conext, int type) {
        YWIMKit mIMKit = TaoTuApplication.getmIMKit();
        // Reuses the one-to-one conversation with this IM user or creates one for an app contact
        // under Constants.APP_KEY.
        YWConversation mConversation = mIMKit.getConversationService().getConversationByUserId(imUid);
        if (mConversation == null) {
            IYWContact contact = YWContactFactory.createAPPContact(imUid, Constants.APP_KEY);
            mConversation = mIMKit.getConversationService().getConversationCreater().createConversationIfNotExist(contact);
        }
        YWCustomMessageBody body = new YWCustomMessageBody();
        JSONObject object = new JSONObject();
        // JSONObject.put with a double throws for NaN or infinity; the exception is swallowed, so
        // AMOUNT and the keys after it are then left out of the payload.
        try {
            object.put("AMOUNT", amount);
            object.put("customizeMessageType", "RedPack");
            object.put("REMARK", remark);
        } catch (JSONException e) {
        }
        body.setContent(object.toString());
        // The summary is the preview text; a type other than the two RedPackageType values leaves
        // it empty.
        String summary = "";
        if (type == RedPackageType.TYPE_XUANSHANG) {
            summary = "[悬赏红包]";
        } else if (type == RedPackageType.TYPE_DASHANG) {
            summary = "[打赏红包]";
        }
        body.setSummary(summary);
        YWMessage message = YWMessageChannel.createCustomMessage(body);
        mConversation.getMessageSender().sendMessage(message, 120, null);
        Intent mIntent = mIMKit.getChattingActivityIntent(imUid, Constants.APP_KEY);
        if (null != mIntent) {
            // NEW_TASK lets this start from a non-Activity context.
            mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); //防止重复创建聊天页面
            conext.startActivity(mIntent);
        }
    }

    /**
     * The values accepted by sendRedPackage's type parameter.
     */
    public interface RedPackageType {
        int TYPE_XUANSHANG = 0;
        int TYPE_DASHANG = 1;
    }


    public static void sendAABillMessage(long tribeId, BillDetailsInfoBean.BillBean mBillBean, Context mContext) {
        YWIMKit mIMKit = TaoTuApplication.getmIMKit();
        //获取消息通道
        YWConversation mConversation = mIMKit.getConversationService().getTribeConversation(tribeId);
        if (mConversation == null) {
            mConversation = mIMKit.getConversationService().getConversationCreater().createTribeConversation(tribeId);
        }

        YWCustomMessageBody body = new YWCustomMessageBody();

        JSONObject object = new JSONObject();
        try {
            // Payload: bill id, message type "AAPay", people count and per-person share.
            object.put("id", mBillBean.getId());
            object.put("customizeMessageType", "AAPay");
            object.put("num", mBillBean.getPeopleNum());
            object.put("shareMoney", mBillBean.getShareMoney());
        } catch (JSONException e) {
        }
        body.setContent(object.toString());
        String summary = "[AA账单]";
        body.setSummary(summary);
        YWMessage message = YWMessageChannel.createCustomMessage(body);
        // Every callback method is empty, so the send outcome is not reported to the caller.
        mConversation.getMessageSender().sendMessage(message, 120, new IWxCallback() {
            @Override
            public void onSuccess(Object... objects) {

            }

            @Override
            public void onError(int i, String s) {

            }

            @Override
            public void onProgress(int i) {

            }
        });
        // No NEW_TASK flag is added here, unlike sendRedPackage, so mContext must be an Activity
        // for startActivity to succeed.
        Intent mIntent = mIMKit.getTribeChattingActivityIntent(tribeId);
        if (null != mIntent) {
            mContext.startActivity(mIntent);
        }
    }

    /**
     * 判断普通字符串是否是Json字符串
     */
    public static JSON_TYPE getJsonType(Object obj) {
        // Only the first character is checked: '{' gives OBJECT, '[' gives ARRAY, anything else
        // ERROR; the rest is not validated. A null argument becomes "null" and so gives ERROR, as
        // does leading whitespace.
        String str = String.valueOf(obj);
        if (TextUtils.isEmpty(str)) {
            return JSON_TYPE.JSON_TYPE_ERROR;
        }
        char[] strChar = str.substring(0, 1).toCharArray();
        char firstChar = strChar[0];
        return (firstChar == '{') ? JSON_TYPE.JSON_TYPE_OBJECT : (firstChar == '[') ? JSON_TYPE.JSON_TYPE_ARRAY : JSON_TYPE.JSON_TYPE_ERROR;
    }

    public static enum JSON_TYPE {
        JSON_TYPE_ARRAY, JSON_TYPE_OBJECT, JSON_TYPE_ERROR
    }


    /**
     * 防重复点击: true when this call comes more than INTERVAL after the previous one, so the tap
     * may act. Every call resets lastClickTime, whether filtered or not, so steady tapping faster
     * than once a second stays filtered. After a call at 0 ms, calls at 800 ms and 1900 ms give
     * false, then true.
     */
    public static boolean filter() {
        long time = System.currentTimeMillis();
        long interval = time - lastClickTime;
        lastClickTime = time;
        return interval > INTERVAL;
    }

    /**
     * 解析位置信息
     *
     * @param position 格式：经度,纬度|经度,纬度|经度,纬度
     */
    public static List<LatLng> parsePosition(String position) {
        // Empty input returns null rather than an empty list.
        if (TextUtils.isEmpty(position)) return null;
        List<LatLng> latLngs = new ArrayList<>();
        double j;
        double w;
        String[] pos = position.split("\\|");
        try {
            for (int i = 0; i < pos.length; i++) {
                // Each pair is longitude then latitude, while LatLng takes latitude first, hence
                // the swapped order below: "116.4,39.9|121.5,31.2" gives two points, the first at
                // latitude 39.9, longitude 116.4. A non-numeric value stops the loop, keeping only
                // the points before it.
                j = Double.valueOf(pos[i].split(",")[0]);
                w = Double.valueOf(pos[i].split(",")[1]);
                LatLng latLng = new LatLng(w, j);
                latLngs.add(latLng);
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return latLngs;
    }

    /**
     * 字符串数组转换为字符串
     *
     * @param strs 0,1,2
     * @return <p>标签1 标签2 标签3</p>
     */
    public static String parseTag(String strs, List<DefinedTag> tsgList) {
        // Maps each id to its tag name and joins the names with single spaces, dropping the
        // trailing one; unknown ids add nothing. With tags 0 "A" and 2 "B", "0,2,5" gives "A B". A
        // non-numeric id stops the loop but keeps the names gathered so far.
        if (TextUtils.isEmpty(strs) || strs == "null") return "";
        String[] array = strs.split(",");
        StringBuffer sb = new StringBuffer();
        String tagName;
        try {
            for (int i = 0; i < array.length; i++) {
                tagName = getTagArrName(Integer.valueOf(array[i]), tsgList);
                if (!TextUtils.isEmpty(tagName))
                    sb.append(tagName + " ");
            }

        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        if (sb.length() > 0)
            return sb.toString().substring(0, sb.length() - 1);
        else
            return "";
    }

    /**
     * @param strs 标签列表
     */
    public static String parseTag(List<String> strs, List<DefinedTag> tsgList) {
        // The reverse of the String version: names become ids joined by commas, and an unknown
        // name becomes -1, so ["A","X"] gives "0,-1" with tag 0 "A".
        if (strs == null || strs.size() == 0) return "";
        StringBuffer sb = new StringBuffer();
        for (String tag : strs) {
            int id = getTagId(tag, tsgList);
            sb.append(id + ",");
        }
        if (sb.length() > 0)
            return sb.substring(0, sb.length() - 1);
        else
            return "";
    }

    /**
     * @param strs 服务端返回的标签
     */
    public static List<String> parseTag2List(String strs, List<DefinedTag> tsgList) {
        // The loop stops at the first empty or "null" element and ignores everything after it;
        // unknown ids are skipped. A non-numeric id throws NumberFormatException out of this
        // method, since nothing here catches it.
        List<String> list = new ArrayList<>();
        if (TextUtils.isEmpty(strs) || strs == "null") return list;

        String tagName;
        String[] array = strs.split(",");
        for (int i = 0; i < array.length; i++) {
            if (array[i].equals("null") || TextUtils.isEmpty(array[i])) {
                break;
            }
            int id = Integer.valueOf(array[i]);
            tagName = getTagArrName(id, tsgList);
            if (TextUtils.isEmpty(tagName.trim())) continue;
            list.add(tagName);
        }
        return list;
    }

    /**
     * The whole list is scanned, so when several tags share an id the last one wins; the result is
     * "" when none matches.
     */
    public static String getTagArrName(int id, List<DefinedTag> tsgList) {
        if (tsgList == null) return "";
        String arr = "";
        for (DefinedTag tag : tsgList) {
            if (tag.getId() == id) {
                arr = tag.getArrName();
            }
        }
        return arr;
    }

    /**
     * Returns the id of the first tag whose name matches, or -1 when nothing matches or the list
     * is null.
     */
    public static int getTagId(String str, List<DefinedTag> tsgList) {
        if (tsgList == null) return -1;
        int id = -1;
        for (DefinedTag tag : tsgList) {
            if (tag.getArrName().equals(str)) {
                id = tag.getId();
                return id;
            }
        }

        return id;
    }

    public static void showSoftKeyBoard(Context context) {
        if (im == null) {
            im = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        }
        // toggleSoftInput shows the keyboard when it is hidden but hides it when it is already
        // showing, so a second call closes it.
        im.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

}
