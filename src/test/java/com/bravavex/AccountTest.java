package com.bravavex;

import android.content.Intent;

import com.bravavex.activity.LoginActivity;
import com.bravavex.activity.MainContentActivity;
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
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(LoginActivity.class, next).setup().get();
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
}
