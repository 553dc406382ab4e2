package com.bravavex;

import android.content.Intent;
import android.widget.TextView;

import com.bravavex.activity.AuthenticateActivity;
import com.bravavex.activity.BindingPhoneActivity;
import com.bravavex.activity.BindingYiMaDaiActivity;
import com.bravavex.activity.MainContentActivity;
import com.bravavex.activity.ModifyLoginPWActivity;
import com.bravavex.activity.ModifyPayPWActivity;
import com.bravavex.activity.PayPWVerificationActivity;
import com.bravavex.activity.PhoneVerificationActivity;
import com.bravavex.activity.SecurityActivity;
import com.bravavex.activity.SetActivity;
import com.bravavex.activity.SetCerPayPSActivity;
import com.bravavex.activity.SetPayPWActivity;
import com.bravavex.activity.VerificationYiMaDaiActivity;
import com.bravavex.activity.YiMaDaiResultActivity;
import com.bravavex.utils.MD5Util;
import com.bravavex.utils.SpUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Objects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The account-security jobs: the login password, the pay password, the bound phone and the YiMaDai account. */
public class SecurityTest extends AppTest {


    /** Signed in as the login does, from the start: My tab → account manage → account security. */
    private SecurityActivity openSecurity(String uid) throws Exception {
        MainContentActivity main = myTab(uid);
        click(main, R.id.my_content_account_manage);
        final SetActivity set = next(main, SetActivity.class);
        waitFor(() -> !text(set, R.id.set_user_name_text).isEmpty());
        click(set, R.id.set_account_security);
        SecurityActivity security = next(set, SecurityActivity.class);
        settle();
        return security;
    }

    private ModifyLoginPWActivity changeLoginPassword(SecurityActivity security, String old, String new1, String new2) {
        click(security, R.id.security_login_password);
        ModifyLoginPWActivity modify = next(security, ModifyLoginPWActivity.class);
        type(modify, R.id.modify_old_password, old);
        type(modify, R.id.modify_new_password1, new1);
        type(modify, R.id.modify_new_password2, new2);
        click(modify, R.id.modify_password_commit);
        return modify;
    }

    /** Security → pay password → the SMS step with the code given, up to the pay-password screen if it passes. */
    private SetCerPayPSActivity verifyForPayPassword(SecurityActivity security, String code) throws Exception {
        click(security, R.id.security_pay_password);
        final SetCerPayPSActivity cer = next(security, SetCerPayPSActivity.class);
        assertEquals("138****0001", text(cer, R.id.text_phone));
        final String before = backend.smsCode("13800000001", 4);
        click(cer, R.id.binding_phone_send_code);
        waitFor(() -> !Objects.equals(before, backend.smsCode("13800000001", 4)));
        type(cer, R.id.set_cer_pay_code, code == null ? backend.smsCode("13800000001", 4) : code);
        click(cer, R.id.set_cer_pay_commit);
        return cer;
    }

    /** The YiMaDai verification screen: a code sent to the number and typed back (or the code given). */
    private void verifyYiMaDai(VerificationYiMaDaiActivity verify, String mobile, String code) throws Exception {
        type(verify, R.id.find_password_account, mobile);
        final String before = backend.smsCode(mobile, 5);
        final int toasts = ShadowToast.shownToastCount();
        click(verify, R.id.find_button);
        // the code is sent and the app has said so (its toast, before the check's answer)
        waitFor(() -> !Objects.equals(before, backend.smsCode(mobile, 5)) && ShadowToast.shownToastCount() > toasts);
        type(verify, R.id.find_password_captcha, code == null ? backend.smsCode(mobile, 5) : code);
        click(verify, R.id.find_password_button);
    }

    @Test
    public void changeTheLoginPassword() throws Exception {
        changeLoginPassword(openSecurity("1001"), "123456", "abc12345", "abc12345");
        waitFor(() -> "密码修改成功".equals(dialogText()));
        assertEquals(MD5Util.GetMD5Code("abc12345"), backend.user("1001").get("Pwd").getAsString());
    }

    @Test
    public void setThePayPassword() throws Exception {
        final SetCerPayPSActivity cer = verifyForPayPassword(openSecurity("1001"), null);
        final SetPayPWActivity set = started(cer, SetPayPWActivity.class);
        type(set, R.id.set_pay_password, "Pay@2468");
        type(set, R.id.confirm_pay_password, "Pay@2468");
        click(set, R.id.modify_password_commit);
        waitFor(() -> "密码设置成功".equals(dialogText()));
        started(set, SetActivity.class);
        assertEquals(MD5Util.GetBigMD5Code("Pay@2468"), backend.user("1001").get("PayPwd").getAsString());
        assertEquals(6, backend.user("1001").get("PayPwdRatio").getAsInt());
    }

    @Test
    public void verifyAndBindThePhone() throws Exception {
        SecurityActivity security = openSecurity("1001");
        click(security, R.id.security_phone_verification);
        PhoneVerificationActivity verification = next(security, PhoneVerificationActivity.class);
        assertEquals("绑定手机", text(verification, R.id.security_title_text));
        assertEquals("13800000001", text(verification, R.id.phone_verification_number));
        click(verification, R.id.phone_send_code);
        assertEquals("发送验证码", toast());
        type(verification, R.id.phone_verification_code, "1234");
        click(verification, R.id.phone_verification_delete);
        assertEquals("", text(verification, R.id.phone_verification_code));

        // the binding screen, which the host starts
        final BindingPhoneActivity binding = Robolectric.buildActivity(BindingPhoneActivity.class).setup().get();
        type(binding, R.id.binding_phone_number, "13900000007");
        click(binding, R.id.binding_phone_send_code);
        waitFor(() -> backend.smsCode("13900000007", 7) != null);
        type(binding, R.id.binding_phone_verification_code, backend.smsCode("13900000007", 7));
        click(binding, R.id.binding_phone_commit);
        waitFor(() -> "手机号码绑定成功！".equals(dialogText()));
        waitFor(() -> shadowOf(binding).peekNextStartedActivity() != null);
        assertEquals(SecurityActivity.class.getName(), shadowOf(binding).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void orphanPayPasswordScreensCompareAndConfirm() throws Exception {
        ModifyPayPWActivity modify = Robolectric.buildActivity(ModifyPayPWActivity.class).setup().get();
        assertEquals("修改支付密码", text(modify, R.id.security_title_text));
        click(modify, R.id.modify_pay_new_PW_commit);
        assertEquals("请输入完整的密码！", toast());
        type(modify, R.id.modify_pay_old_PW, "111111");
        type(modify, R.id.modify_pay_new_PW_one, "222222");
        type(modify, R.id.modify_pay_new_PW_two, "333333");
        click(modify, R.id.modify_pay_new_PW_commit);
        assertEquals("两次输入的新密码不一致，请重新输入！", toast());
        click(modify, R.id.modify_pay_new_PW_two_delete);
        type(modify, R.id.modify_pay_new_PW_two, "222222");
        click(modify, R.id.modify_pay_new_PW_commit);
        assertEquals("修改密码成功！", toast());

        PayPWVerificationActivity verification = Robolectric.buildActivity(PayPWVerificationActivity.class).setup().get();
        assertEquals("验证身份", text(verification, R.id.security_title_text));
        type(verification, R.id.pay_PW_verification_password, "111111");
        click(verification, R.id.pay_PW_verification_commit);
        assertEquals("提交成功", toast());
    }

    @Test
    public void bindTheYiMaDaiAccount() throws Exception {
        SecurityActivity security = openSecurity("1001");
        click(security, R.id.security_binding_yimadai);
        BindingYiMaDaiActivity binding = next(security, BindingYiMaDaiActivity.class);
        click(binding, R.id.binding_yimadai_verification);
        final VerificationYiMaDaiActivity verify = next(binding, VerificationYiMaDaiActivity.class);
        verifyYiMaDai(verify, "13900000005", null);
        final BindingYiMaDaiActivity verified = started(verify, BindingYiMaDaiActivity.class);
        assertEquals("一麻袋账号：13900000005", text(verified, R.id.binding_yimadai_account));
        click(verified, R.id.binding_yimadai_commit);
        YiMaDaiResultActivity result = started(verified, YiMaDaiResultActivity.class);
        assertEquals("已绑定一麻袋账号：13900000005", text(result, R.id.result_account));

        // get_buyer_cashinfo now reports the binding: the security screen shows the bound account
        security = openSecurity("1001");
        click(security, R.id.security_binding_yimadai);
        result = next(security, YiMaDaiResultActivity.class);
        assertEquals("已绑定一麻袋账号：13900000005", text(result, R.id.result_account));
        // the number is taken now: verifying it again is refused
        VerificationYiMaDaiActivity again = Robolectric.buildActivity(VerificationYiMaDaiActivity.class).setup().get();
        verifyYiMaDai(again, "13900000005", null);
        waitFor(() -> "用户已存在".equals(toast()));
        assertNull(shadowOf(again).getNextStartedActivity());
    }

    @Test
    public void loginPasswordRefusesAWrongOldPasswordAndAMismatch() throws Exception {
        SecurityActivity security = openSecurity("1001");
        changeLoginPassword(security, "wrong", "abc12345", "abc12345");
        waitFor(() -> "旧密码错误".equals(dialogText()));
        changeLoginPassword(security, "123456", "abc12345", "abc54321");
        waitFor(() -> "两次输入的新密码不一致".equals(dialogText()));
        assertEquals(MD5Util.GetMD5Code("123456"), backend.user("1001").get("Pwd").getAsString());
    }

    @Test
    public void payPasswordRefusesAWrongCodeAndMismatchedPasswords() throws Exception {
        SecurityActivity security = openSecurity("1001");
        final SetCerPayPSActivity wrong = verifyForPayPassword(security, "000000x");
        waitFor(() -> "验证失败".equals(dialogText()));
        assertNull(shadowOf(wrong).getNextStartedActivity());

        final SetCerPayPSActivity cer = verifyForPayPassword(security, null);
        SetPayPWActivity set = started(cer, SetPayPWActivity.class);
        type(set, R.id.set_pay_password, "Pay@2468");
        type(set, R.id.confirm_pay_password, "Pay@1357");
        click(set, R.id.modify_password_commit);
        waitFor(() -> "两次输入的密码不一致".equals(dialogText()));
        settle();
        assertNull(shadowOf(set).getNextStartedActivity());
        assertEquals("", backend.user("1001").get("PayPwd").getAsString());
    }

    @Test
    public void phoneAndYiMaDaiCodesAreChecked() throws Exception {
        final BindingPhoneActivity phone = Robolectric.buildActivity(BindingPhoneActivity.class).setup().get();
        type(phone, R.id.binding_phone_number, "13900000007");
        click(phone, R.id.binding_phone_send_code);
        waitFor(() -> backend.smsCode("13900000007", 7) != null);
        type(phone, R.id.binding_phone_verification_code, "000000x");
        click(phone, R.id.binding_phone_commit);
        waitFor(() -> "验证码不正确！".equals(dialogText()));

        SpUtil.setStringValue(RuntimeEnvironment.getApplication(), "loginid", "1001");
        BindingYiMaDaiActivity unverified = Robolectric.buildActivity(BindingYiMaDaiActivity.class,
                new Intent().putExtra("extra", "13900000005")).setup().get();
        click(unverified, R.id.binding_yimadai_commit);
        waitFor(() -> "绑定失败".equals(dialogText()));

        final VerificationYiMaDaiActivity verify = Robolectric.buildActivity(VerificationYiMaDaiActivity.class).setup().get();
        verifyYiMaDai(verify, "13900000005", "000000x");
        waitFor(() -> "验证码不正确".equals(toast()));
        assertNull(shadowOf(verify).getNextStartedActivity());
    }

    @Test
    public void yiMaDaiNeedsThePassedRealName() throws Exception {
        SecurityActivity security = openSecurity("1002");
        click(security, R.id.security_binding_yimadai);
        assertNull(shadowOf(security).getNextStartedActivity());
        android.app.Dialog alert = ShadowAlertDialog.getLatestDialog();
        assertEquals("您还没有进行实名认证？", ((TextView) alert.getWindow().findViewById(R.id.cart_delete_content)).getText().toString());
        alert.getWindow().findViewById(R.id.cart_delete_confirm).performClick();
        assertEquals(AuthenticateActivity.class.getName(), shadowOf(security).getNextStartedActivity().getComponent().getClassName());
    }
}
