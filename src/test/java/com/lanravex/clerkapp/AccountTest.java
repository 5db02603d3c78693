/*
 * Robolectric tests of the account screens, each driving the app through AppDriver against the
 * BackendStub server. They cover sign-in with its refusals and the temporary-password prompt, a
 * dropped token sending the user back to login, sign-out with its cleanup, password change and the
 * about screen. Each test builds a fresh AppDriver, and tearDown destroys the screens it started.
 * The server is a JVM-wide static shared by every test, so any account change a test makes must be
 * undone before it ends, as changePassword does.
 */
package com.lanravex.clerkapp;

import static com.lanravex.clerkapp.AppDriver.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.lanravex.clerkapp.entity.ShopList;
import com.lanravex.clerkapp.entity.ShoppingCart;
import com.lanravex.clerkapp.entity.User;
import com.lanravex.clerkapp.ui.activity.HomeActivity;
import com.lanravex.clerkapp.ui.activity.LoginActivity;
import com.lanravex.clerkapp.ui.activity.UserAboutActivity;
import com.lanravex.clerkapp.ui.activity.UserEditPwd;
import com.lanravex.clerkapp.ui.dialog.PwdEdittDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /**
     * The account that signs in with 123456 in most tests; changePassword moves its password away
     * and then back.
     */
    private static final String MOBILE = "13800138000";
    private final AppDriver app = new AppDriver();

    @After
    public void tearDown() {
        app.finish();
    }

    private String toastOf(Runnable action) {
        // Cleared first, or waitToast would return at once with a toast left from an earlier step.
        ShadowToast.reset();
        action.run();
        return app.waitToast();
    }

    private void userCenter(Activity home) {
        app.click(home, R.id.home_user_center);
        // Waits until the user-center page shows a name, so later steps act on a filled page.
        app.waitUntil(() -> ((TextView) home.findViewById(R.id.user_name)).length() > 0);
    }

    /** The view of the given id in the topmost window that has one (popups have their own). */
    private static View popupView(int id) {
        // Window roots are walked from the last added, so a popup above the activity is found
        // first; a match must also be shown, which skips views in dismissed windows. Returns null
        // when no shown view has the id.
        WindowManagerGlobal wm = WindowManagerGlobal.getInstance();
        String[] names = wm.getViewRootNames();
        for (int i = names.length - 1; i >= 0; i--) {
            View v = wm.getRootView(names[i]).findViewById(id);
            if (v != null && v.isShown()) {
                return v;
            }
        }
        return null;
    }

    private void signOut(Activity home) {
        // Opens the sign-out popup and confirms with its loginout_tv item; the idle runs what the
        // confirmation posts.
        app.click(home, R.id.login_out);
        popupView(R.id.loginout_tv).performClick();
        app.idle();
    }

    @Test
    public void signIn() {
        LoginActivity login = app.start(LoginActivity.class, new Intent());
        View spinner = login.findViewById(R.id.login_loading);
        // Each refusal toast comes before any request; the later() between taps gets past the
        // one-second click guard, which would otherwise drop the second tap.
        assertEquals("请输入账号！", toastOf(() -> app.click(login, R.id.login_button)));
        app.type(login, R.id.username, MOBILE);
        app.later();
        assertEquals("请输入密码！", toastOf(() -> app.click(login, R.id.login_button)));
        // The loading spinner stays hidden when the tap is refused on the spot.
        assertEquals(View.GONE, spinner.getVisibility());

        app.type(login, R.id.password, "654321");
        app.later();
        assertEquals("账号或密码错误", toastOf(() -> app.click(login, R.id.login_button)));
        // After a wrong password the spinner is hidden again and no signed-in user is stored.
        assertEquals(View.GONE, spinner.getVisibility());
        assertFalse(User.isLogin());

        app.type(login, R.id.password, "123456");
        ((EditText) login.findViewById(R.id.password)).onEditorAction(EditorInfo.IME_ACTION_GO);
        // Go on the password field submits as the button does, and the spinner is up while the
        // request is out.
        assertEquals(View.VISIBLE, spinner.getVisibility());
        Activity home = app.follow(login);
        assertTrue(home instanceof HomeActivity);
        // Flag n goes with a normal password; the temporary-password account below gets y.
        assertEquals("n", home.getIntent().getStringExtra("flag"));
        assertTrue(login.isFinishing());
        User user = User.getUserInfo();
        assertTrue(user.isLogin);
        assertEquals(MOBILE, user.mobile);
        // The session token handed out by the server is 32 characters long.
        assertEquals(32, user.token.length());
        app.waitUntil(() -> ShopList.getShopInfo() != null);
        // With a normal password no dialog asks for a new one.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void temporaryPasswordAsksForANewOne() {
        // This account's password is a temporary one, so home opens with flag y and the
        // change-password dialog on top.
        Activity home = app.signIn("13900139000", "888888");
        assertEquals("y", home.getIntent().getStringExtra("flag"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof PwdEdittDialog);
        assertTrue(dialog.isShowing());
        // The dialog's left button closes it and leads to the change-password screen.
        dialog.findViewById(R.id.ddf_left).performClick();
        app.idle();
        assertFalse(dialog.isShowing());
        assertTrue(app.follow(home) instanceof UserEditPwd);
    }

    @Test
    public void expiredSessionReturnsToLogin() {
        Activity home = app.signInHome(MOBILE, "123456");
        // Drops the token on the server only, so the app still holds it until its next request is
        // answered.
        AppDriver.server().dropToken(User.getUserInfo().token);
        ShadowToast.reset();
        app.click(home, R.id.home_history_order);
        Intent[] next = new Intent[1];
        // The redirect is looked for among the application's started activities; each pass idles
        // until the failing request has answered.
        app.waitUntil(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(LoginActivity.class.getName(), next[0].getComponent().getClassName());
        LoginActivity login = app.start(LoginActivity.class, next[0]);
        // The login screen shows the expiry toast, the stored user and shop are cleared, and the
        // mobile number stays filled in.
        assertEquals("登陆过期,请重新登录!", ShadowToast.getTextOfLatestToast());
        assertFalse(User.isLogin());
        assertNull(ShopList.getShopInfo());
        assertEquals(MOBILE, text(login, R.id.username));

        app.type(login, R.id.password, "123456");
        app.later();
        app.click(login, R.id.login_button);
        Activity again = app.waitDishes(app.follow(login));
        userCenter(again);
        // Reset so the final assert shows that signing out after a re-login raises no toast at
        // all.
        ShadowToast.reset();
        signOut(again);
        assertTrue(app.follow(again) instanceof LoginActivity);
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void signOut() {
        Activity home = app.signInHome(MOBILE, "123456");
        // A saved cart, so the test can see sign-out clear it.
        ShoppingCart.saveShoppingCart(new ShoppingCart());
        userCenter(home);
        assertEquals(MOBILE, text(home, R.id.user_name));

        app.click(home, R.id.login_out);
        // Cancel in the popup closes it and changes nothing: still signed in and no screen
        // started.
        popupView(R.id.cancel).performClick();
        app.idle();
        assertNull(popupView(R.id.loginout_tv));
        assertTrue(User.isLogin());
        assertNull(shadowOf(home).getNextStartedActivity());

        // Confirming clears user, shop and cart, finishes home and opens login with the mobile
        // number kept.
        signOut(home);
        Activity login = app.follow(home);
        assertTrue(login instanceof LoginActivity);
        assertTrue(home.isFinishing());
        assertFalse(User.isLogin());
        assertNull(ShopList.getShopInfo());
        assertNull(ShoppingCart.getShoppingCart());
        assertEquals(MOBILE, text(login, R.id.username));
    }

    /** Asks for a text-message code on the change-password screen and sets the new password. */
    private void setPassword(Activity edit, String pwd) {
        // A later() before each tap keeps the one-second click guard from dropping it; the SMS
        // code is read back from the server rather than from the screen.
        app.later();
        assertEquals("获取短信验证码中", toastOf(() -> app.click(edit, R.id.yzm)));
        app.type(edit, R.id.edit_yzm, AppDriver.server().lastCheckCode(MOBILE));
        app.type(edit, R.id.new_pwd, pwd);
        app.type(edit, R.id.re_pwd, pwd);
        app.later();
        assertEquals("修改密码成功", toastOf(() -> app.click(edit, R.id.commit)));
        assertTrue(edit.isFinishing());
    }

    @Test
    public void changePassword() {
        Activity home = app.signInHome(MOBILE, "123456");
        userCenter(home);
        app.click(home, R.id.edit_pwd);
        Activity edit = app.follow(home);
        app.later();
        TextView codeButton = (TextView) edit.findViewById(R.id.yzm);
        TextView voiceButton = (TextView) edit.findViewById(R.id.voice_yzm);
        // The voice-code button stays hidden until an SMS code has been asked for.
        assertEquals(View.GONE, voiceButton.getVisibility());

        assertEquals("获取短信验证码中", toastOf(() -> app.click(edit, R.id.yzm)));
        assertEquals(View.VISIBLE, voiceButton.getVisibility());
        // After 1.1 s the SMS countdown reads 59秒 and its button is not clickable; the voice
        // countdown, started a second later, runs one step behind it.
        app.later();
        assertEquals("59秒", codeButton.getText().toString());
        assertFalse(codeButton.isClickable());
        assertEquals("获取语音验证码中", toastOf(() -> app.click(edit, R.id.voice_yzm)));
        app.later();
        assertEquals("59秒", voiceButton.getText().toString());
        assertEquals("58秒", codeButton.getText().toString());

        // Each row is code, new password, confirmation and the expected toast; each row has
        // exactly one field wrong, so each toast is tied to one check.
        String[][] refused = {
            {"", "abc123", "abc123", "验证码不能为空"},
            {"1234", "", "abc123", "新密码不能为空"},
            {"1234", "abc123", "", "确认新密码不能为空"},
            {"1234", "abc123", "abc124", "两次密码不一致"},
        };
        for (String[] r : refused) {
            app.type(edit, R.id.edit_yzm, r[0]);
            app.type(edit, R.id.new_pwd, r[1]);
            app.type(edit, R.id.re_pwd, r[2]);
            app.later();
            assertEquals(r[3], toastOf(() -> app.click(edit, R.id.commit)));
        }
        EditText newPwd = (EditText) edit.findViewById(R.id.new_pwd);
        // pwd_show switches the new-password field between masked and plain text; each tap needs a
        // later() for the click guard.
        assertTrue(newPwd.getTransformationMethod() instanceof PasswordTransformationMethod);
        app.later();
        app.click(edit, R.id.pwd_show);
        assertFalse(newPwd.getTransformationMethod() instanceof PasswordTransformationMethod);
        app.later();
        app.click(edit, R.id.pwd_show);
        assertTrue(newPwd.getTransformationMethod() instanceof PasswordTransformationMethod);

        app.type(edit, R.id.edit_yzm, AppDriver.server().lastCheckCode(MOBILE));
        app.type(edit, R.id.new_pwd, "abc123");
        app.type(edit, R.id.re_pwd, "abc123");
        app.later();
        assertEquals("修改密码成功", toastOf(() -> app.click(edit, R.id.commit)));
        assertTrue(edit.isFinishing());

        // The old password is now refused and the new one accepted.
        LoginActivity login = app.start(LoginActivity.class, new Intent());
        app.type(login, R.id.password, "123456");
        app.later();
        assertEquals("账号或密码错误", toastOf(() -> app.click(login, R.id.login_button)));
        app.type(login, R.id.password, "abc123");
        app.later();
        app.click(login, R.id.login_button);
        assertTrue(app.follow(login) instanceof HomeActivity);
        // back to the seed password, which the other tests sign in with
        setPassword(app.start(UserEditPwd.class, new Intent()), "123456");
    }

    @Test
    public void about() {
        Activity home = app.signInHome(MOBILE, "123456");
        userCenter(home);
        app.click(home, R.id.about);
        Activity about = app.follow(home);
        assertTrue(about instanceof UserAboutActivity);
        app.later();
        assertEquals("点点小二  1.0.0", text(about, R.id.version));
        assertEquals("当前已是最新版本", toastOf(() -> app.click(about, R.id.new_version)));
    }
}
