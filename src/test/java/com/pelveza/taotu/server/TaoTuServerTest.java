package com.pelveza.taotu.server;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The stand-in backend's account and session rules, through multipart POSTs like the app's. */
public class TaoTuServerTest {
    // What the app sends as pwd: Md5 of the typed password.
    private static final String PWD = "e10adc3949ba59abbe56e057f20f883e";
    private static final String NEW_PWD = "fcea920f7412b5da7be0cf42b8c93759";
    private static TaoTuServer server;
    private String session;

    @BeforeClass
    public static void startServer() throws Exception {
        server = TaoTuServer.start(0);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void registerWithTheLoggedCodeThenLogIn() throws Exception {
        String phone = "13800000001";
        String code = code("/user/sendMsgCode", phone);
        assertRefused("验证码错误", post("/user/registerPage", "phone", phone, "pwd", PWD, "checkCode", other(code)));
        assertEquals(1, post("/user/registerPage", "phone", phone, "pwd", PWD, "checkCode", code).getInt("code"));
        assertRefused("该手机号已注册", post("/user/registerPage", "phone", phone, "pwd", PWD, "checkCode", code));

        assertRefused("密码错误", post("/user/loginPage", "phone", phone, "pwd", NEW_PWD));
        JSONObject obj = post("/user/loginPage", "phone", phone, "pwd", PWD).getJSONObject("obj");
        assertNotNull(session);
        JSONObject user = obj.getJSONObject("shopUser");
        assertEquals(phone, user.getString("phone"));
        assertEquals(user.getInt("id"), user.getJSONObject("shopUserExt").getInt("shopUserId"));
        assertEquals(user.getInt("id"), obj.getJSONObject("shopUserOauth").getInt("shopUserId"));
        assertTrue(obj.getString("authorization").length() > 0);

        String key = post("/userCenter/taoTuClientKey").getJSONObject("object").getString("clientKey");
        assertEquals(key, post("/userCenter/taoTuClientKey").getJSONObject("object").getString("clientKey"));
    }

    @Test
    public void withoutASessionOnlyOpenEndpointsAnswer() throws Exception {
        assertRefused("请重新登录", post("/userCenter/taoTuClientKey"));
        assertRefused("未知接口: /fapi/distanceV2/nothing", post("/fapi/distanceV2/nothing"));
        assertRefused("第三方登录", post("/user/getOAuthLogin", "type", "1", "uid", "x", "access_token", "y"));
        JSONObject tag = post("/common/definedTag", "type", "7").getJSONArray("obj").getJSONObject(0);
        assertTrue(tag.getInt("id") > 0 && tag.getString("arrName").length() > 0);
    }

    @Test
    public void resetThePasswordThenLogInWithTheNewOne() throws Exception {
        String phone = "13800000002";
        assertRefused("该手机号未注册", post("/user/forgetSendMsg", "phone", phone));
        String code = code("/user/sendMsgCode", phone);
        assertEquals(1, post("/user/registerPage", "phone", phone, "pwd", PWD, "checkCode", code).getInt("code"));

        code = code("/user/forgetSendMsg", phone);
        assertRefused("验证码错误",
                post("/user/forgotPasswordInputCode", "phone", phone, "password", NEW_PWD, "checkCode", other(code)));
        assertEquals(1, post("/user/forgotPasswordInputCode", "phone", phone, "password", NEW_PWD, "checkCode", code)
                .getInt("code"));
        assertRefused("密码错误", post("/user/loginPage", "phone", phone, "pwd", PWD));
        assertEquals(1, post("/user/loginPage", "phone", phone, "pwd", NEW_PWD).getInt("code"));
    }

    private static void assertRefused(String msg, JSONObject answer) throws Exception {
        assertEquals(0, answer.getInt("code"));
        assertTrue(answer.getString("msg"), answer.getString("msg").startsWith(msg));
    }

    private static String other(String code) {
        return code.equals("000000") ? "111111" : "000000";
    }

    /** Asks for a check code and reads it from the server's log. */
    private String code(String path, String phone) throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        System.setOut(new PrintStream(log, true, "UTF-8"));
        try {
            assertEquals(1, post(path, "phone", phone).getInt("code"));
        } finally {
            System.setOut(out);
        }
        Matcher m = Pattern.compile("check code for " + phone + ": (\\d{4,6})").matcher(log.toString("UTF-8"));
        assertTrue(m.find());
        return m.group(1);
    }

    /** A multipart/form-data POST of the fields; keeps the JSESSIONID a login sets. */
    private JSONObject post(String path, String... fields) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + server.getPort() + path).openConnection();
        String boundary = "taotu" + System.nanoTime();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
        if (session != null) {
            c.setRequestProperty("Cookie", "JSESSIONID=" + session);
        }
        StringBuilder body = new StringBuilder();
        for (int i = 0; i < fields.length; i += 2) {
            body.append("--").append(boundary).append("\r\nContent-Disposition: form-data; name=\"").append(fields[i])
                    .append("\"\r\nContent-Type: text/plain; charset=utf-8\r\n\r\n").append(fields[i + 1]).append("\r\n");
        }
        body.append("--").append(boundary).append("--\r\n");
        c.getOutputStream().write(body.toString().getBytes("UTF-8"));
        String cookie = c.getHeaderField("Set-Cookie");
        if (cookie != null && cookie.startsWith("JSESSIONID=")) {
            session = cookie.substring("JSESSIONID=".length(), cookie.indexOf(';'));
        }
        return new JSONObject(new String(TaoTuServer.readAll(c.getInputStream()), "UTF-8"));
    }
}
