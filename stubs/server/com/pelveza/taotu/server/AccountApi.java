// Stands in for the app's backend (see TaoTuServer): the account endpoints under /user.
package com.pelveza.taotu.server;

import org.json.JSONObject;

/** Register, reset the password and log in, as UI/login/LoginActivity and ForgetPasswordActivity call them. */
public class AccountApi {
    private final Store store;

    public AccountApi(Store store) {
        this.store = store;
    }

    public void addTo(TaoTuServer s) {
        s.open("/user/sendMsgCode", new TaoTuServer.Endpoint() {
            @Override
            public Object handle(Call c) {
                store.newCode("register", c.need("phone", "手机号不能为空"));
                return null;
            }
        });
        s.open("/user/registerPage", new TaoTuServer.Endpoint() {
            @Override
            public Object handle(Call c) throws Exception {
                return register(c);
            }
        });
        s.open("/user/forgetSendMsg", new TaoTuServer.Endpoint() {
            @Override
            public Object handle(Call c) {
                store.newCode("reset", known(c.need("phone", "手机号不能为空")).phone);
                return null;
            }
        });
        s.open("/user/forgotPasswordInputCode", new TaoTuServer.Endpoint() {
            @Override
            public Object handle(Call c) {
                Store.User u = known(c.need("phone", "手机号不能为空"));
                String pwd = c.need("password", "密码不能为空");
                checkCode(c, "reset", u.phone);
                u.pwd = pwd;
                return null;
            }
        });
        s.open("/user/loginPage", new TaoTuServer.Endpoint() {
            @Override
            public Object handle(Call c) throws Exception {
                return login(c);
            }
        });
        s.open("/user/getOAuthLogin", new TaoTuServer.Endpoint() {
            @Override
            public Object handle(Call c) {
                throw new Call.Refused("第三方登录暂不可用，请使用手机号登录");
            }
        });
        s.open("/user/regDevice", new TaoTuServer.Endpoint() {
            @Override
            public Object handle(Call c) {
                // Called right after login; the push token belongs to the session's user when there is one.
                if (c.user != null) {
                    c.user.deviceToken = c.param("token");
                }
                return null;
            }
        });
    }

    private Object register(Call c) throws Exception {
        String phone = c.need("phone", "手机号不能为空");
        String pwd = c.need("pwd", "密码不能为空");
        if (store.userByPhone(phone) != null) {
            throw new Call.Refused("该手机号已注册");
        }
        checkCode(c, "register", phone);
        store.addUser(phone, pwd);
        return null;
    }

    /** The app sends Md5(password) both here and at register; it is compared as it arrives. */
    private Object login(Call c) throws Exception {
        Store.User u = known(c.need("phone", "手机号不能为空"));
        if (!u.pwd.equals(c.need("pwd", "请输入您的密码"))) {
            throw new Call.Refused("密码错误");
        }
        c.login(u);
        u.imProfile();
        return new JSONObject().put("shopUser", u.shopUser()).put("shopUserOauth", u.oauth())
                .put("authorization", store.token());
    }

    private Store.User known(String phone) {
        Store.User u = store.userByPhone(phone);
        if (u == null) {
            throw new Call.Refused("该手机号未注册");
        }
        return u;
    }

    private void checkCode(Call c, String purpose, String phone) {
        if (!store.takeCode(purpose, phone, c.need("checkCode", "请输入验证码"))) {
            throw new Call.Refused("验证码错误");
        }
    }
}
