package com.bravavex;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.bravavex.activity.AuthenticateActivity;
import com.bravavex.activity.AuthenticateAuditActivity;
import com.bravavex.activity.AuthenticateThroughActivity;
import com.bravavex.activity.AuthenticateStudentActivity;
import com.bravavex.activity.AuthenticateVideoActivity;
import com.bravavex.activity.AuthenticateWorkActivity;
import com.bravavex.activity.AuthenticationNotPassActivity;
import com.bravavex.activity.AuthenticationStudentNotPassActivity;
import com.bravavex.activity.AuthenticationWorkNotPassActivity;
import com.bravavex.activity.ContactsActivity;
import com.bravavex.activity.CreditCertificationActivity;
import com.bravavex.activity.MainContentActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import backend.Certification;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The credit certification jobs: real-name authentication, the certification hub, the student and the employee certification. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CertificationTest extends AppTest {

    /**
     * Takes a photo for a picture row: the row's popup, the camera (a JPEG at the place it was given) or the
     * gallery (a JPEG file picked), the host's crop screen, then the upload; waits for the row to show it.
     */
    private static void photo(Activity a, int row, int image, boolean camera, int color) throws Exception {
        click(a, row);
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        popup.findViewById(camera ? R.id.set_head_photograph : R.id.set_head_album).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent source = shadowOf(a).getNextStartedActivity();
        File file = camera ? new File(((Uri) source.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath())
                : new File(a.getCacheDir(), "gallery" + color + ".jpg");
        file.getParentFile().mkdirs();
        photo(file, color);
        shadowOf(a).receiveResult(source, Activity.RESULT_OK, camera ? null : new Intent().setData(Uri.fromFile(file)));
        Intent crop = shadowOf(a).getNextStartedActivity();
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        Bitmap photo = BitmapFactory.decodeFile(crop.getData().getPath());
        int side = Math.min(photo.getWidth(), photo.getHeight());
        Bitmap square = Bitmap.createScaledBitmap(Bitmap.createBitmap(photo, 0, 0, side, side),
                crop.getIntExtra("outputX", side), crop.getIntExtra("outputY", side), true);
        shadowOf(a).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", square));
        final ImageView shown = (ImageView) a.findViewById(image);
        waitFor(() -> shown.getDrawable() instanceof BitmapDrawable);
    }

    /** What the stand-in holds of a user's item (TypeId) in one of its lists. */
    private JsonObject item(String uid, String list, int typeId) {
        for (JsonElement e : backend.user(uid).getAsJsonArray(list)) {
            if (e.getAsJsonObject().get("TypeId").getAsInt() == typeId) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** Fills the real-name form's words and districts (not the photos). */
    private static void fillRealName(AuthenticateActivity a, String card, String mobile) throws Exception {
        type(a, R.id.real_name, "王小明");
        type(a, R.id.real_name_card, "330106199001011234");
        district(a, R.id.real_name_registry, "浙江省", "杭州市", "西湖区");
        type(a, R.id.real_name_detail_address, "文三路1号");
        district(a, R.id.real_name_often_registry, "上海市", "上海城区", "浦东新区");
        type(a, R.id.real_name_often_detail_address, "世纪大道2号");
        type(a, R.id.real_name_bank_card, card);
        type(a, R.id.real_name_phone_number, mobile);
    }

    /** From the My tab's real-name entry, routed by the user's real-name status. */
    private <T extends Activity> T realNameEntry(String uid, Class<T> screen) throws Exception {
        MainContentActivity main = myTab(uid);
        settle();
        click(main, R.id.my_content_real_name);
        return next(main, screen);
    }

    @Test
    public void realNameAuthentication() throws Exception {
        final AuthenticateActivity a = realNameEntry("1002", AuthenticateActivity.class);
        settle();
        fillRealName(a, "6222020000000002", "13800000002");
        assertEquals("浙江省杭州市西湖区", text(a, R.id.registry_address));
        photo(a, R.id.real_name_upload_up_card, R.id.real_name_upload_up_card_image, true, Color.rgb(200, 40, 40));
        photo(a, R.id.real_name_upload_down_card, R.id.real_name_upload_down_card_image, false, Color.rgb(40, 40, 200));
        click(a, R.id.real_name_commit);
        waitFor(() -> "信息提交成功".equals(dialogText()));
        idleFor(2);
        final CreditCertificationActivity hub = next(a, CreditCertificationActivity.class);
        waitFor(() -> "审核中".equals(text(hub, R.id.certification_real_name_state)));

        assertEquals(1, backend.user("1002").get("AutonymStatus").getAsInt());
        assertEquals("王小明", item("1002", "AutonymList", 0).get("InfoText").getAsString());
        assertEquals("330106", item("1002", "AutonymList", 4).get("InfoText").getAsString());
        assertEquals("310115", item("1002", "AutonymList", 6).get("InfoText").getAsString());
        String front = item("1002", "AutonymList", 2).get("InfoText").getAsString();
        String back = item("1002", "AutonymList", 3).get("InfoText").getAsString();
        assertTrue(front.endsWith(".jpg") && back.endsWith(".jpg") && !front.equals(back));
        // under review, the entry shows the audit page
        realNameEntry("1002", AuthenticateAuditActivity.class);
    }

    @Test
    public void aRealNameWithoutPhotosOrWithACardReservedForAnotherMobileIsRefused() throws Exception {
        final AuthenticateActivity a = realNameEntry("1002", AuthenticateActivity.class);
        settle();
        fillRealName(a, "6222020000000002", "13800000001");
        click(a, R.id.real_name_commit);
        waitFor(() -> "身份证正面照不能为空".equals(dialogText()));
        photo(a, R.id.real_name_upload_up_card, R.id.real_name_upload_up_card_image, false, Color.rgb(200, 40, 40));
        photo(a, R.id.real_name_upload_down_card, R.id.real_name_upload_down_card_image, false, Color.rgb(40, 40, 200));
        click(a, R.id.real_name_commit);
        waitFor(() -> "银行卡与手机号信息不符".equals(dialogText()));
        idleFor(2);
        assertNull(shadowOf(a).getNextStartedActivity());
        assertEquals(0, backend.user("1002").get("AutonymStatus").getAsInt());
        assertEquals(0, backend.user("1002").getAsJsonArray("AutonymList").size());
    }

    @Test
    public void aRealNameWithoutTheIdNumberIsNotSent() throws Exception {
        final AuthenticateActivity a = realNameEntry("1002", AuthenticateActivity.class);
        settle();
        fillRealName(a, "6222020000000002", "13800000002");
        type(a, R.id.real_name_card, "");
        photo(a, R.id.real_name_upload_up_card, R.id.real_name_upload_up_card_image, false, Color.rgb(200, 40, 40));
        photo(a, R.id.real_name_upload_down_card, R.id.real_name_upload_down_card_image, false, Color.rgb(40, 40, 200));
        click(a, R.id.real_name_commit);
        settle();
        assertEquals("身份证号不能为空", dialogText());
        assertEquals(0, backend.user("1002").get("AutonymStatus").getAsInt());
        assertEquals(0, backend.user("1002").getAsJsonArray("AutonymList").size());
    }

    @Test
    public void aRejectedRealNameShowsTheReasonsAndOnlyTheRejectedItemsAreResubmitted() throws Exception {
        Map<Integer, String> reasons = new HashMap<>();
        reasons.put(2, "照片模糊");
        reasons.put(8, "银行卡号有误");
        Certification.rejectAutonym(backend, "1001", "资料与本人不符", reasons);
        AuthenticationNotPassActivity no = realNameEntry("1001", AuthenticationNotPassActivity.class);
        assertEquals("资料与本人不符", text(no, R.id.authenticate_not_up));
        ListView list = (ListView) no.findViewById(R.id.not_pass_reason);
        assertEquals(2, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("身份证正面：", text(row.findViewById(R.id.no_pass_type)));
        assertEquals("照片模糊", text(row.findViewById(R.id.no_pass_content)));

        click(no, R.id.authentication_not_pass);
        final AuthenticateActivity a = next(no, AuthenticateActivity.class);
        waitFor(() -> "6222020000000001".equals(text(a, R.id.real_name_bank_card)) && "滨江区".equals(text(a, R.id.often_registry_address)));
        // the passed items are locked, the rejected ones open
        assertEquals("李明", text(a, R.id.real_name));
        assertTrue(a.findViewById(R.id.real_name_text1).isShown());
        assertNull(((EditText) a.findViewById(R.id.real_name)).getKeyListener());
        assertFalse(a.findViewById(R.id.real_name_upload_down_card).isClickable());
        assertFalse(a.findViewById(R.id.real_name_bank_card_text).isShown());
        photo(a, R.id.real_name_upload_up_card, R.id.real_name_upload_up_card_image, false, Color.rgb(40, 160, 40));
        type(a, R.id.real_name_bank_card, "6222020000000003");
        click(a, R.id.real_name_commit);
        waitFor(() -> "信息提交成功".equals(dialogText()));

        assertEquals(1, backend.user("1001").get("AutonymStatus").getAsInt());
        assertEquals(2, item("1001", "AutonymList", 0).get("IsVerify").getAsInt());
        assertEquals(2, item("1001", "AutonymList", 3).get("IsVerify").getAsInt());
        assertEquals("idback1001.jpg", item("1001", "AutonymList", 3).get("InfoText").getAsString());
        assertEquals(1, item("1001", "AutonymList", 2).get("IsVerify").getAsInt());
        assertNotEquals("idfront1001.jpg", item("1001", "AutonymList", 2).get("InfoText").getAsString());
        assertEquals("6222020000000003", item("1001", "AutonymList", 8).get("InfoText").getAsString());
    }

    @Test
    public void aPassedRealNameIsShownReadOnly() throws Exception {
        AuthenticateThroughActivity through = realNameEntry("1001", AuthenticateThroughActivity.class);
        click(through, R.id.authenticate_through_button);
        final AuthenticateActivity a = next(through, AuthenticateActivity.class);
        waitFor(() -> "李明".equals(text(a, R.id.real_name)) && "西湖区".equals(text(a, R.id.registry_address))
                && "滨江区".equals(text(a, R.id.often_registry_address)));
        assertEquals("江南大道8号", text(a, R.id.real_name_often_detail_address));
        assertFalse(a.findViewById(R.id.real_name_commit).isShown());
        assertNull(((EditText) a.findViewById(R.id.real_name_card)).getKeyListener());
        assertFalse(a.findViewById(R.id.real_name_registry).isClickable());
    }

    /** From the My tab's instalment entry, the certification hub with its statuses loaded. */
    private CreditCertificationActivity hub(String uid) throws Exception {
        MainContentActivity main = myTab(uid);
        settle();
        click(main, R.id.my_content_period);
        CreditCertificationActivity hub = next(main, CreditCertificationActivity.class);
        settle();
        return hub;
    }

    /** The contacts step: the user's own mobile and service password, and three contacts. */
    private static void contacts(ContactsActivity c) {
        type(c, R.id.contact_name_zero, "13800000001");
        type(c, R.id.contact_phone_zero, "147258");
        type(c, R.id.contact_name_one, "李父");
        type(c, R.id.contact_relation_one, "父亲");
        type(c, R.id.contact_phone_one, "13900000001");
        type(c, R.id.contact_name_two, "李母");
        type(c, R.id.contact_relation_two, "母亲");
        type(c, R.id.contact_phone_two, "13900000002");
        type(c, R.id.contact_name_three, "王五");
        type(c, R.id.contact_relation_three, "同学");
        type(c, R.id.contact_phone_three, "13900000003");
    }

    /** Submits the contacts step and returns the hub it leads to once the stand-in took the application. */
    private static CreditCertificationActivity submitContacts(ContactsActivity c) throws Exception {
        click(c, R.id.contact_commit);
        waitFor(() -> "信息提交成功".equals(dialogText()));
        idleFor(2);
        CreditCertificationActivity hub = next(c, CreditCertificationActivity.class);
        settle();
        return hub;
    }

    @Test
    public void theHubShowsTheStatusesAndAsksForTheRealNameFirst() throws Exception {
        CreditCertificationActivity hub = hub("1002");
        assertEquals("分期认证", text(hub, R.id.title_name));
        assertFalse(hub.findViewById(R.id.certification_real_name).isShown());
        assertEquals("未认证", text(hub, R.id.certification_student_state));
        assertEquals("未认证", text(hub, R.id.certification_work_state));
        click(hub, R.id.certification_student);
        waitFor(() -> "请先完成实名认证".equals(dialogText()));
        assertNull(shadowOf(hub).getNextStartedActivity());
        click(hub, R.id.certification_video);
        AuthenticateVideoActivity video = next(hub, AuthenticateVideoActivity.class);
        assertEquals("视频认证", text(video, R.id.title_name));
    }

    /** The student certification from the hub: the form with its photos, then the contacts; returns the hub it leads to. */
    private CreditCertificationActivity studentApplication(String uid) throws Exception {
        CreditCertificationActivity hub = hub(uid);
        click(hub, R.id.certification_student);
        AuthenticateStudentActivity s = next(hub, AuthenticateStudentActivity.class);
        settle();
        type(s, R.id.authenticate_student_account, "xuexin01");
        type(s, R.id.authenticate_student_password, "xx123456");
        type(s, R.id.authenticate_student_school, "浙江大学");
        type(s, R.id.authenticate_student_major, "计算机");
        district(s, R.id.authenticate_student_local, "浙江省", "杭州市", "西湖区");
        type(s, R.id.authenticate_student_address, "余杭塘路866号");
        type(s, R.id.authenticate_student_bathroom_address, "紫金港7舍");
        photo(s, R.id.authenticate_student_credentials, R.id.authenticate_student_credentials_image, false, Color.rgb(200, 40, 40));
        photo(s, R.id.authenticate_student_card, R.id.authenticate_student_card_image, false, Color.rgb(40, 200, 40));
        photo(s, R.id.authenticate_student_life, R.id.authenticate_student_life_image, false, Color.rgb(40, 40, 200));
        click(s, R.id.authenticate_student_commit);
        assertNotEquals("学信网图片不能为空", toast());
        ContactsActivity c = next(s, ContactsActivity.class);
        settle();
        contacts(c);
        return submitContacts(c);
    }

    @Test
    public void studentCertification() throws Exception {
        final CreditCertificationActivity after = studentApplication("1001");
        waitFor(() -> "审核中".equals(text(after, R.id.certification_student_state)));

        JsonObject u = backend.user("1001");
        assertEquals(1, u.get("PeriodStatus").getAsInt());
        assertEquals(1, u.get("PeriodVerifyType").getAsInt());
        assertEquals("浙江大学", item("1001", "PeriodList", 20).get("InfoText").getAsString());
        assertEquals("330106", item("1001", "PeriodList", 22).get("InfoText").getAsString());
        assertEquals("147258", item("1001", "ContractList", 30).get("PhonePwd").getAsString());
        assertEquals("李母", item("1001", "ContractList", 28).get("Name").getAsString());
        assertEquals(3, new java.util.HashSet<>(java.util.Arrays.asList(item("1001", "PeriodList", 24).get("InfoText").getAsString(),
                item("1001", "PeriodList", 25).get("InfoText").getAsString(), item("1001", "PeriodList", 26).get("InfoText").getAsString())).size());
    }

    /** The employee certification from the hub: the form with its five photos, then the contacts; returns the hub it leads to. */
    private CreditCertificationActivity employeeApplication(String uid) throws Exception {
        CreditCertificationActivity hub = hub(uid);
        click(hub, R.id.certification_work);
        AuthenticateWorkActivity w = next(hub, AuthenticateWorkActivity.class);
        settle();
        type(w, R.id.authenticate_work_unit_name, "示例科技有限公司");
        type(w, R.id.authenticate_work_unit_phone, "057188886666");
        type(w, R.id.authenticate_work_job, "工程师");
        type(w, R.id.authenticate_work_company_address, "滨江区网商路699号");
        int[][] photos = {{R.id.authenticate_work_social_security, R.id.authenticate_work_social_security_image},
                {R.id.authenticate_work_labor_contract, R.id.authenticate_work_labor_contract_image},
                {R.id.authenticate_work_labor_contract1, R.id.authenticate_work_labor_contract1_image},
                {R.id.authenticate_work_credit, R.id.authenticate_work_credit_image},
                {R.id.authenticate_work_alipay, R.id.authenticate_work_alipay_image}};
        for (int i = 0; i < photos.length; i++) {
            photo(w, photos[i][0], photos[i][1], false, Color.rgb(40 * i, 100, 200 - 40 * i));
        }
        click(w, R.id.authenticate_work_commit);
        ContactsActivity c = next(w, ContactsActivity.class);
        settle();
        contacts(c);
        return submitContacts(c);
    }

    @Test
    public void employeeCertification() throws Exception {
        final CreditCertificationActivity after = employeeApplication("1001");
        waitFor(() -> "审核中".equals(text(after, R.id.certification_work_state)));

        JsonObject u = backend.user("1001");
        assertEquals(1, u.get("PeriodStatus").getAsInt());
        assertEquals(2, u.get("PeriodVerifyType").getAsInt());
        assertEquals("工程师", item("1001", "PeriodList", 12).get("InfoText").getAsString());
        assertEquals("滨江区网商路699号", item("1001", "PeriodList", 31).get("InfoText").getAsString());
        assertTrue(item("1001", "PeriodList", 17).get("IsPicture").getAsBoolean());
        assertEquals("13900000003", item("1001", "ContractList", 29).get("Phone").getAsString());
    }

    @Test
    public void aRejectedStudentCertificationIsCorrectedAndResubmittedThenPassed() throws Exception {
        studentApplication("1001");
        Map<Integer, String> reasons = new HashMap<>();
        reasons.put(25, "学生证不清晰");
        reasons.put(28, "联系人电话无法接通");
        Certification.rejectPeriod(backend, "1001", "请补充资料", reasons);
        CreditCertificationActivity hub = hub("1001");
        assertEquals("审核失败", text(hub, R.id.certification_student_state));
        click(hub, R.id.certification_student);
        AuthenticationNotPassActivity no = next(hub, AuthenticationNotPassActivity.class);
        assertEquals("请补充资料", text(no, R.id.authenticate_not_up));
        ListView list = (ListView) no.findViewById(R.id.not_pass_reason);
        assertEquals(1, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("学生证：", text(row.findViewById(R.id.no_pass_type)));
        assertEquals("学生证不清晰", text(row.findViewById(R.id.no_pass_content)));

        click(no, R.id.authentication_not_pass);
        final AuthenticateStudentActivity s = next(no, AuthenticateStudentActivity.class);
        waitFor(() -> "浙江大学".equals(text(s, R.id.authenticate_student_school)) && "西湖区".equals(text(s, R.id.school_address)));
        assertNull(((EditText) s.findViewById(R.id.authenticate_student_school)).getKeyListener());
        assertFalse(s.findViewById(R.id.authenticate_student_life).isClickable());
        photo(s, R.id.authenticate_student_card, R.id.authenticate_student_card_image, false, Color.rgb(160, 160, 40));
        click(s, R.id.authenticate_student_commit);
        final ContactsActivity c = next(s, ContactsActivity.class);
        waitFor(() -> "13900000002".equals(text(c, R.id.contact_phone_two)));
        assertNull(((EditText) c.findViewById(R.id.contact_name_one)).getKeyListener());
        assertTrue(c.findViewById(R.id.contact_name_one_text).isShown());
        type(c, R.id.contact_phone_two, "13900000004");
        final CreditCertificationActivity after = submitContacts(c);
        waitFor(() -> "审核中".equals(text(after, R.id.certification_student_state)));

        assertEquals(1, backend.user("1001").get("PeriodStatus").getAsInt());
        assertEquals(2, item("1001", "PeriodList", 24).get("IsVerify").getAsInt());
        assertEquals(1, item("1001", "PeriodList", 25).get("IsVerify").getAsInt());
        assertEquals(2, item("1001", "ContractList", 27).get("IsVerify").getAsInt());
        assertEquals("13900000004", item("1001", "ContractList", 28).get("Phone").getAsString());

        // passed: the hub shows the credit line, and the student items can be viewed
        Certification.approvePeriod(backend, "1001");
        hub = hub("1001");
        assertEquals("已认证", text(hub, R.id.certification_student_state));
        assertEquals("5000", text(hub, R.id.certification_credit_limit));
        click(hub, R.id.certification_student);
        AuthenticateThroughActivity through = next(hub, AuthenticateThroughActivity.class);
        click(through, R.id.authenticate_through_button);
        final AuthenticateStudentActivity view = next(through, AuthenticateStudentActivity.class);
        waitFor(() -> "计算机".equals(text(view, R.id.authenticate_student_major)));
        assertNull(((EditText) view.findViewById(R.id.authenticate_student_major)).getKeyListener());
    }

    @Test
    public void oneInstalmentCertificationAtATime() throws Exception {
        studentApplication("1001");
        CreditCertificationActivity hub = hub("1001");
        assertEquals("", text(hub, R.id.certification_work_state));
        click(hub, R.id.certification_work);
        waitFor(() -> "分期认证中".equals(dialogText()));
        assertNull(shadowOf(hub).getNextStartedActivity());
        // under review, the student entry shows the audit page
        idleFor(2);
        click(hub, R.id.certification_student);
        next(hub, AuthenticateAuditActivity.class);
    }

    @Test
    public void theStudentNotPassedPageThatNothingStarts() {
        AuthenticationStudentNotPassActivity page = Robolectric.buildActivity(AuthenticationStudentNotPassActivity.class).setup().get();
        assertEquals("认证状态", text(page, R.id.title_name));
        assertEquals("未通过", text(page, R.id.authenticate_student_not_credentials));
        assertEquals("已通过", text(page, R.id.authenticate_student_not_life));
        click(page, R.id.authenticate_student_not_pass);
        assertEquals("去修改", toast());
        assertNull(shadowOf(page).getNextStartedActivity());
        click(page, R.id.title_left);
        assertTrue(page.isFinishing());
    }

    @Test
    public void theEmployeeNotPassedPageThatNothingStarts() {
        AuthenticationWorkNotPassActivity page = Robolectric.buildActivity(AuthenticationWorkNotPassActivity.class).setup().get();
        assertEquals("认证状态", text(page, R.id.title_name));
        assertEquals("未通过", text(page, R.id.authenticate_work_not_security));
        assertEquals("已通过", text(page, R.id.authenticate_work_not_credit));
        click(page, R.id.authentication_work_not_pass);
        assertEquals("去修改", toast());
        assertNull(shadowOf(page).getNextStartedActivity());
        click(page, R.id.title_left);
        assertTrue(page.isFinishing());
    }

    @Test
    public void aRejectedEmployeeCertificationIsCorrectedAndResubmitted() throws Exception {
        employeeApplication("1001");
        Map<Integer, String> reasons = new HashMap<>();
        reasons.put(16, "征信报告已过期");
        Certification.rejectPeriod(backend, "1001", "请更新征信报告", reasons);
        CreditCertificationActivity hub = hub("1001");
        assertEquals("审核失败", text(hub, R.id.certification_work_state));
        assertEquals("", text(hub, R.id.certification_student_state));
        click(hub, R.id.certification_work);
        AuthenticationNotPassActivity no = next(hub, AuthenticationNotPassActivity.class);
        ListView list = (ListView) no.findViewById(R.id.not_pass_reason);
        assertEquals("信用卡还款信息：", text(list.getAdapter().getView(0, null, list).findViewById(R.id.no_pass_type)));

        click(no, R.id.authentication_not_pass);
        final AuthenticateWorkActivity w = next(no, AuthenticateWorkActivity.class);
        waitFor(() -> "工程师".equals(text(w, R.id.authenticate_work_job)));
        assertNull(((EditText) w.findViewById(R.id.authenticate_work_job)).getKeyListener());
        assertFalse(w.findViewById(R.id.authenticate_work_alipay).isClickable());
        photo(w, R.id.authenticate_work_credit, R.id.authenticate_work_credit_image, false, Color.rgb(220, 220, 40));
        click(w, R.id.authenticate_work_commit);
        final ContactsActivity c = next(w, ContactsActivity.class);
        waitFor(() -> "王五".equals(text(c, R.id.contact_name_three)));
        final CreditCertificationActivity after = submitContacts(c);
        waitFor(() -> "审核中".equals(text(after, R.id.certification_work_state)));

        assertEquals(2, backend.user("1001").get("PeriodVerifyType").getAsInt());
        assertEquals(1, item("1001", "PeriodList", 16).get("IsVerify").getAsInt());
        assertEquals(2, item("1001", "PeriodList", 17).get("IsVerify").getAsInt());
        assertEquals(2, item("1001", "ContractList", 29).get("IsVerify").getAsInt());
    }
}
