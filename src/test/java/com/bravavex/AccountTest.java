package com.bravavex;

import android.app.Activity;

import com.bravavex.activity.FindPassWordActivity;
import com.bravavex.activity.LoginActivity;
import com.bravavex.activity.MainContentActivity;
import com.bravavex.activity.MoreSetActivity;
import com.bravavex.activity.ProtocolActivity;
import com.bravavex.activity.RegisterActivity;
import com.bravavex.activity.RegisterSetPasswordActivity;
import com.bravavex.activity.SetPassWordActivity;
import com.bravavex.utils.MD5Util;
import com.bravavex.utils.MyApplication;
import com.bravavex.utils.SpUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The account jobs: log in, register, reset the password, log out. */
public class AccountTest extends AppTest {

    /** From the start, the My tab's header leads to the login screen. */
    private LoginActivity openLogin() throws Exception {
        MainContentActivity main = Robolectric.buildActivity(MainContentActivity.class).setup().get();
        click(main, R.id.rb_main_content_perscenter);
        click(main, R.id.my_content_two);
        return next(main, LoginActivity.class);
    }


    /** Types the SMS code into a screen and goes on to the screen that the right code opens. */
    private static <T extends Activity> T enterCode(final Activity screen, int field, String code, int button, Class<T> next) throws Exception {
        type(screen, field, code);
        click(screen, button);
        return started(screen, next);
    }

    /** Types a new password and its repetition, and submits them. */
    private static void enterTwice(Activity screen, int first, int second, int submit, String password, String again) {
        type(screen, first, password);
        type(screen, second, again);
        click(screen, submit);
    }

    @Test
    public void logIn() throws Exception {
        final LoginActivity login = openLogin();
        type(login, R.id.login_editText1, "13800000001");
        type(login, R.id.login_editText2, "123456");
        click(login, R.id.login_login_button);
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(MainContentActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertEquals("1001", SpUtil.getStringValue(login, "loginid"));
        assertTrue(SpUtil.getBooleanValue(login, "islogin"));
        assertEquals("mycontent", MyApplication.getInstance().getMenuLocation());
    }

    @Test
    public void logInRefusesAWrongPasswordAnUnknownUserAndAMalformedAccount() throws Exception {
        final LoginActivity login = openLogin();
        type(login, R.id.login_editText1, "13800000001");
        type(login, R.id.login_editText2, "wrong");
        click(login, R.id.login_login_button);
        waitFor(() -> "密码错误".equals(dialogText()));
        type(login, R.id.login_editText1, "13899999999");
        click(login, R.id.login_login_button);
        waitFor(() -> "该用户不存在".equals(dialogText()));
        type(login, R.id.login_editText1, "no-account");
        click(login, R.id.login_login_button);
        settle();
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(SpUtil.getBooleanValue(RuntimeEnvironment.getApplication(), "islogin"));
    }

    @Test
    public void register() throws Exception {
        LoginActivity login = openLogin();
        click(login, R.id.login_register);
        final RegisterActivity register = next(login, RegisterActivity.class);
        click(register, R.id.register_protocal);
        next(register, ProtocolActivity.class);
        type(register, R.id.register_editText1, "13800000009");
        click(register, R.id.register_send);
        waitFor(() -> backend.smsCode("13800000009", 0) != null);
        RegisterSetPasswordActivity setPassword = enterCode(register, R.id.register_editText2, backend.smsCode("13800000009", 0), R.id.register_next, RegisterSetPasswordActivity.class);
        enterTwice(setPassword, R.id.register_set_editText1, R.id.register_set_editText2, R.id.register_submit, "abc123", "abc123");
        waitFor(() -> backend.user("13800000009") != null);
        idleFor(5);
        assertEquals("用户注册成功", dialogText());
        idleFor(2);
        next(setPassword, MainContentActivity.class);
        assertEquals(MD5Util.GetMD5Code("abc123"), backend.user("13800000009").get("Pwd").getAsString());
        assertFalse(SpUtil.getBooleanValue(setPassword, "islogin"));
    }

    @Test
    public void registerRefusesAnExistingMobileAWrongCodeAndUnequalPasswords() throws Exception {
        LoginActivity login = openLogin();
        click(login, R.id.login_register);
        final RegisterActivity register = next(login, RegisterActivity.class);
        type(register, R.id.register_editText1, "13800000001");
        click(register, R.id.register_send);
        waitFor(() -> "该用户已存在".equals(dialogText()));
        assertNull(backend.smsCode("13800000001", 0));
        idleFor(1);
        type(register, R.id.register_editText1, "13800000009");
        click(register, R.id.register_send);
        waitFor(() -> backend.smsCode("13800000009", 0) != null);
        type(register, R.id.register_editText2, "wrong");
        click(register, R.id.register_next);
        waitFor(() -> "验证码不正确".equals(dialogText()));
        assertNull(shadowOf(register).getNextStartedActivity());
        idleFor(1);
        RegisterSetPasswordActivity setPassword = enterCode(register, R.id.register_editText2, backend.smsCode("13800000009", 0), R.id.register_next, RegisterSetPasswordActivity.class);
        enterTwice(setPassword, R.id.register_set_editText1, R.id.register_set_editText2, R.id.register_submit, "abc123", "abc124");
        assertEquals("两次输入的密码不一致", dialogText());
        settle();
        idleFor(7);
        assertNull(shadowOf(setPassword).getNextStartedActivity());
        assertNull(backend.user("13800000009"));
    }

    @Test
    public void resetForgottenPassword() throws Exception {
        LoginActivity login = openLogin();
        click(login, R.id.login_find_password);
        final FindPassWordActivity find = next(login, FindPassWordActivity.class);
        type(find, R.id.find_password_account, "13800000001");
        click(find, R.id.find_button);
        waitFor(() -> backend.smsCode("13800000001", 1) != null);
        SetPassWordActivity setPassword = enterCode(find, R.id.find_password_captcha, backend.smsCode("13800000001", 1), R.id.find_password_button, SetPassWordActivity.class);
        enterTwice(setPassword, R.id.set_password_edittext1, R.id.set_password_edittext2, R.id.set_password_affirm, "newpass", "newpass");
        waitFor(() -> MD5Util.GetMD5Code("newpass").equals(backend.user("1001").get("Pwd").getAsString()));
        idleFor(3);
        assertEquals("设置密码成功", dialogText());
        idleFor(2);
        next(setPassword, LoginActivity.class);
        // back on the screen: the code was used up, so the server sets nothing
        enterTwice(setPassword, R.id.set_password_edittext1, R.id.set_password_edittext2, R.id.set_password_affirm, "other1", "other1");
        settle();
        idleFor(3);
        assertEquals("设置密码失败", dialogText());
        idleFor(2);
        assertNull(shadowOf(setPassword).getNextStartedActivity());
        assertEquals(MD5Util.GetMD5Code("newpass"), backend.user("1001").get("Pwd").getAsString());
    }

    @Test
    public void resetPasswordRefusesAWrongCodeAnUnknownUserAndUnequalPasswords() throws Exception {
        LoginActivity login = openLogin();
        click(login, R.id.login_find_password);
        final FindPassWordActivity find = next(login, FindPassWordActivity.class);
        type(find, R.id.find_password_account, "13800000001");
        click(find, R.id.find_button);
        waitFor(() -> backend.smsCode("13800000001", 1) != null);
        type(find, R.id.find_password_captcha, "wrong");
        click(find, R.id.find_password_button);
        waitFor(() -> "验证码错误".equals(dialogText()));
        idleFor(1);
        type(find, R.id.find_password_account, "13899999999");
        click(find, R.id.find_password_button);
        waitFor(() -> "该用户不存在".equals(dialogText()));
        assertNull(shadowOf(find).getNextStartedActivity());
        idleFor(1);
        type(find, R.id.find_password_account, "13800000001");
        SetPassWordActivity setPassword = enterCode(find, R.id.find_password_captcha, backend.smsCode("13800000001", 1), R.id.find_password_button, SetPassWordActivity.class);
        enterTwice(setPassword, R.id.set_password_edittext1, R.id.set_password_edittext2, R.id.set_password_affirm, "newpass", "newpasz");
        assertEquals("两次输入的密码不一致", dialogText());
        settle();
        idleFor(5);
        assertNull(shadowOf(setPassword).getNextStartedActivity());
        assertEquals(MD5Util.GetMD5Code("123456"), backend.user("1001").get("Pwd").getAsString());
    }

    @Test
    public void logOut() throws Exception {
        MainContentActivity main = myTab("1001");
        settle();
        click(main, R.id.my_content_set);
        MoreSetActivity moreSet = next(main, MoreSetActivity.class);
        settle();
        click(moreSet, R.id.set_back_login);
        next(moreSet, MainContentActivity.class);
        assertFalse(SpUtil.getBooleanValue(moreSet, "islogin"));
        assertEquals("", SpUtil.getStringValue(moreSet, "loginid"));
    }
}
