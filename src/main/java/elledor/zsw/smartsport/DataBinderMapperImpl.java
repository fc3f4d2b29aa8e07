/*
 * Maps this module's layout resources to their generated binding classes for the Android data
 * binding library. A static table turns each R.layout id into a local number from 1 to 51.
 * getDataBinder looks that number up, requires the root view to carry a tag, and hands off to
 * bindLayout (numbers 1 to 50) or bindItemDhsRd (number 51); each of these checks the tag string
 * and constructs the matching binding. getLayoutId runs in the reverse direction, from a tag
 * string to a resource id, and convertBrIdToString answers from a one-entry table. The tables are
 * static, filled once during class initialization and only read after that.
 */
package elledor.zsw.smartsport;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding.ActivityBlacklistBindingImpl;
import app.databinding.ActivityDhsPersonalInfoBindingImpl;
import app.databinding.ActivityMatchDetailBindingImpl;
import app.databinding.ActivityPrivacyBindingImpl;
import app.databinding.ActivityTrainingItemBindingImpl;
import app.databinding.ActivityVerifyBindingImpl;
import app.databinding.ButtonGroupBindingImpl;
import app.databinding.CalendarBindingImpl;
import app.databinding.ChallengeModeBindingImpl;
import app.databinding.ConfirmDialogBinding;
import app.databinding.ConfirmDialogBinding2;
import app.databinding.CouponBinding2;
import app.databinding.CouponBindingImpl;
import app.databinding.DeleteTipBindingImpl;
import app.databinding.DialogPermissionDescBindingImpl;
import app.databinding.DynamicDetailBindingImpl;
import app.databinding.DynamicLayoutBinding;
import app.databinding.EditRecyclerBindingImpl;
import app.databinding.FeedbackBindingImpl;
import app.databinding.ForgetBindingImpl;
import app.databinding.FragmentHawkEyeCameraBindingImpl;
import app.databinding.SwipeRefreshBinding;
import app.databinding.HandHoldSettingBindingImpl;
import app.databinding.HawEyeBindingImpl;
import app.databinding.LoginOptionsBindingImpl;
import app.databinding.MainBindingImpl;
import app.databinding.MainTabsBindingImpl;
import app.databinding.PersonalFragmentBindingImpl;
import app.databinding.PersonalInfoBindingImpl;
import app.databinding.PhoneBindBindingImpl;
import app.databinding.PrivacyDialogBindingImpl;
import app.databinding.RegisterBindingImpl;
import app.databinding.RegisterFormBinding;
import app.databinding.ReportBindingImpl;
import app.databinding.RewardCardBindingImpl;
import app.databinding.ServiceBindingImpl;
import app.databinding.SettingsBinding;
import app.databinding.SignBindingImpl;
import app.databinding.SwipeRefreshBindingImpl;
import app.databinding.TableCameraBinding;
import app.databinding.TennisControlBinding;
import app.databinding.TitleTimeContentBinding;
import app.databinding.TrainingInfoBindingImpl;
import app.databinding.TransactionDetailBindingImpl;
import app.databinding.VideoEditBindingImpl;
import app.databinding.VideoPlayerBinding;
import app.databinding.WebContentBinding;
import app.databinding.WebDetailBindingImpl;
import app.databinding.WebFragmentBindingImpl;
import app.databinding.WelcomeBindingImpl;
import app.databinding.WhewListBinding;

import com.dhs.tennis.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Every lookup here depends on four tables agreeing with each other: layoutIds, the case labels in
 * getDataBinder, the tag checks in bindLayout or bindItemDhsRd, and InnerLayoutIdLookup. Adding or
 * removing a layout means changing all four together.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Keys are R.layout resource ids and values are local numbers 1 to 51. SparseIntArray.get
   * returns 0 for a key it does not hold, so 0 is reserved to mean "not one of this module's
   * layouts" and no real entry may use it. The initial capacity of 51 equals the number of entries
   * put below.
   */
  private static final SparseIntArray layoutIds = new SparseIntArray(51);

  static {
    // Each number assigned here must equal the case label that builds this layout's binding in
    // getDataBinder and bindLayout. Renumbering one line without the matching case would construct
    // the wrong binding class or throw on the tag check.
    layoutIds.put(R.layout.activity_account_manage, 1);
    layoutIds.put(R.layout.activity_bind, 2);
    layoutIds.put(R.layout.activity_blacklist, 3);
    layoutIds.put(R.layout.activity_bluetooth, 4);
    layoutIds.put(R.layout.activity_delete_account, 5);
    layoutIds.put(R.layout.activity_dhs_haw_eye, 6);
    layoutIds.put(R.layout.activity_dhs_main, 7);
    layoutIds.put(R.layout.activity_dhs_personal_info, 8);
    layoutIds.put(R.layout.activity_dynamic, 9);
    layoutIds.put(R.layout.activity_dynamic_detail, 10);
    layoutIds.put(R.layout.activity_feedback, 11);
    layoutIds.put(R.layout.activity_forget, 12);
    layoutIds.put(R.layout.activity_initialize, 13);
    layoutIds.put(R.layout.activity_login, 14);
    layoutIds.put(R.layout.activity_main, 15);
    layoutIds.put(R.layout.activity_match_detail, 16);
    layoutIds.put(R.layout.activity_message_detail, 17);
    layoutIds.put(R.layout.activity_my_training, 18);
    layoutIds.put(R.layout.activity_personal_info, 19);
    layoutIds.put(R.layout.activity_privacy, 20);
    layoutIds.put(R.layout.activity_rd_and_coupon_detail, 21);
    layoutIds.put(R.layout.activity_register, 22);
    layoutIds.put(R.layout.activity_service, 23);
    layoutIds.put(R.layout.activity_setting, 24);
    layoutIds.put(R.layout.activity_sign, 25);
    layoutIds.put(R.layout.activity_test, 26);
    layoutIds.put(R.layout.activity_training_detail, 27);
    layoutIds.put(R.layout.activity_training_info, 28);
    layoutIds.put(R.layout.activity_training_item, 29);
    layoutIds.put(R.layout.activity_unity, 30);
    layoutIds.put(R.layout.activity_upload, 31);
    layoutIds.put(R.layout.activity_upload_video, 32);
    layoutIds.put(R.layout.activity_verify, 33);
    layoutIds.put(R.layout.activity_video_player, 34);
    layoutIds.put(R.layout.activity_web, 35);
    layoutIds.put(R.layout.activity_welcome, 36);
    layoutIds.put(R.layout.dialog_challenge_mode, 37);
    layoutIds.put(R.layout.dialog_dhs_tutorial, 38);
    layoutIds.put(R.layout.dialog_permission_desc, 39);
    layoutIds.put(R.layout.dialog_privacy, 40);
    layoutIds.put(R.layout.dialog_round_rule, 41);
    layoutIds.put(R.layout.dialog_tutorial, 42);
    layoutIds.put(R.layout.fragment_dhs_haw_eye, 43);
    layoutIds.put(R.layout.fragment_dhs_personal, 44);
    layoutIds.put(R.layout.fragment_hawk_eye_camera, 45);
    layoutIds.put(R.layout.fragment_main, 46);
    layoutIds.put(R.layout.fragment_tbs_web, 47);
    layoutIds.put(R.layout.fragment_training, 48);
    layoutIds.put(R.layout.fragment_web, 49);
    layoutIds.put(R.layout.item_dhs_coup, 50);
    // Number 51 is the only entry that getDataBinder routes to bindItemDhsRd rather than
    // bindLayout.
    layoutIds.put(R.layout.item_dhs_rd, 51);
  }

  /**
   * Returns a new list with new mapper instances on every call. The order is fixed: the
   * baseAdapters mapper first, then the elledor.zsw.baselibrary mapper.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 2 matches the two mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new elledor.zsw.baselibrary.DataBinderMapperImpl());
    return result;
  }

  /**
   * Resolves a binding for a single root view in two steps. It first translates the resource id
   * into a local number, then dispatches on that number to a method that checks the view's tag and
   * constructs the binding. For example, R.layout.activity_welcome gives 36; case 36 calls
   * bindLayout, and a view tagged "layout/activity_welcome_0" yields a WelcomeBindingImpl. A
   * resource id that is not in the table yields null, and the caller can then try another mapper.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown layoutId gives 0 here, because that is SparseIntArray's default, so the guard
    // below skips straight to return null.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is the only evidence of which layout the view was inflated from. bindLayout
      // compares it against strings of the form "layout/<name>_0".
      final Object tag = view.getTag();
      // A missing tag on a known layout is treated as a hard error, not as "not mine": the
      // RuntimeException is thrown before any binding is constructed.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Cases 1 to 50 all forward the same arguments to bindLayout, and only case 51 goes to
      // bindItemDhsRd. A new number added to layoutIds needs its own case here too; otherwise the
      // switch falls through and the method returns null even though the layout is known.
      switch(localizedLayoutId) {
        case  1: {
          return bindLayout(component, view, localizedLayoutId, tag);
        }
        case  2: {
          return bindLayout(component, view, localizedLayoutId, tag);
        }
        case  3: {
          return bindLayout(component, view, localizedLayoutId, tag);
        }
        case  4: {
          return bindLayout(component, view, localizedLayoutId, tag);
        }
        case  5: {
          return bindLayout(component, view, localizedLayoutId, tag);
        }
        case  6: {
          return bindLayout(component, view, localizedLayoutId, tag);
        }
        case  7: {
          return bindLayout(component, view, localizedLayoutId, tag);
        }
        case  8: {
          return bindLayout(component, view, localizedLayoutId, tag);
        }
        case  9: {
          return bindLayout(component, view, localizedLayoutId, tag);
        }
        case  10: {
          return bindLayout(component, view, localizedLayoutId, tag);
        }
        case  11: {
          return bindLayout(component, view, localizedLayoutId, tag);
        }
        case  12: {
          return bindLayout(component, view, localizedLayoutId, tag);
        }
        case  13: {
          return bindLayout(component, view, localizedLayoutId, tag);
        }
        case  14: {
          return bindLayout(component, view, localizedLayoutId, tag);
        }
        case  15: {
          return bindLayout(component, view, localizedLayoutId, tag);
        }
        case  16: {
          return bindLayout(component, view, localizedLayoutId, tag);
        }
        case  17: {
          return bindLayout(component, view, localizedLayoutId, tag);
        }
        case  18: {
          return bindLayout(component, view, localizedLayoutId, tag);
        }
        case  19: {
          return bindLayout(component, view, localizedLayoutId, tag);
        }
        case  20: {
          return bindLayout(component, view, localizedLayoutId, tag);
        }
        case  21: {
          return bindLayout(component, view, localizedLayoutId, tag);
        }
        case  22: {
          return bindLayout(component, view, localizedLayoutId, tag);
        }
        case  23: {
          return bindLayout(component, view, localizedLayoutId, tag);
        }
        case  24: {
          return bindLayout(component, view, localizedLayoutId, tag);
        }
        case  25: {
          return bindLayout(component, view, localizedLayoutId, tag);
        }
        case  26: {
          return bindLayout(component, view, localizedLayoutId, tag);
        }
        case  27: {
          return bindLayout(component, view, localizedLayoutId, tag);
        }
        case  28: {
          return bindLayout(component, view, localizedLayoutId, tag);
        }
        case  29: {
          return bindLayout(component, view, localizedLayoutId, tag);
        }
        case  30: {
          return bindLayout(component, view, localizedLayoutId, tag);
        }
        case  31: {
          return bindLayout(component, view, localizedLayoutId, tag);
        }
        case  32: {
          return bindLayout(component, view, localizedLayoutId, tag);
        }
        case  33: {
          return bindLayout(component, view, localizedLayoutId, tag);
        }
        case  34: {
          return bindLayout(component, view, localizedLayoutId, tag);
        }
        case  35: {
          return bindLayout(component, view, localizedLayoutId, tag);
        }
        case  36: {
          return bindLayout(component, view, localizedLayoutId, tag);
        }
        case  37: {
          return bindLayout(component, view, localizedLayoutId, tag);
        }
        case  38: {
          return bindLayout(component, view, localizedLayoutId, tag);
        }
        case  39: {
          return bindLayout(component, view, localizedLayoutId, tag);
        }
        case  40: {
          return bindLayout(component, view, localizedLayoutId, tag);
        }
        case  41: {
          return bindLayout(component, view, localizedLayoutId, tag);
        }
        case  42: {
          return bindLayout(component, view, localizedLayoutId, tag);
        }
        case  43: {
          return bindLayout(component, view, localizedLayoutId, tag);
        }
        case  44: {
          return bindLayout(component, view, localizedLayoutId, tag);
        }
        case  45: {
          return bindLayout(component, view, localizedLayoutId, tag);
        }
        case  46: {
          return bindLayout(component, view, localizedLayoutId, tag);
        }
        case  47: {
          return bindLayout(component, view, localizedLayoutId, tag);
        }
        case  48: {
          return bindLayout(component, view, localizedLayoutId, tag);
        }
        case  49: {
          return bindLayout(component, view, localizedLayoutId, tag);
        }
        case  50: {
          return bindLayout(component, view, localizedLayoutId, tag);
        }
        case  51: {
          // The layout numbered 51 is handled by a separate method whose only case is 51.
          return bindItemDhsRd(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached when layoutId is absent from layoutIds, and also for any local number that no case
    // above matches.
    return null;
  }

  /**
   * This overload, for a layout whose content is an array of views, returns null when the array is
   * null or empty. For a known layout it still requires views[0] to carry a tag and throws a
   * RuntimeException if it does not. No branch here constructs a binding, so a call that does not
   * throw returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // This check must come before views[0] is read; without it, an empty array would throw
    // ArrayIndexOutOfBoundsException instead of returning null.
    if(views == null || views.length == 0) {
      return null;
    }
    // The same lookup as the single-view overload: 0 means the layout belongs to another mapper.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse lookup from a tag string to its layout resource id. For example,
   * "layout/activity_bind_0" gives R.layout.activity_bind. A null tag, or a string not in the
   * table, gives 0, which the caller can treat as "no layout".
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 without touching InnerLayoutIdLookup, so that holder class is not
    // initialized by such a call.
    if (tag == null) {
      return 0;
    }
    // The result is held as an Integer and tested for null before it is returned as an int.
    // Returning tmpVal directly would auto-unbox null and throw NullPointerException for an
    // unknown tag.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Only local id 0 is registered, and it maps to "_all". Any other id returns null, which is
   * SparseArray.get's default for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Builds the binding for local numbers 1 to 50 after checking that the tag names the expected
   * layout. Which binding class a layout gets is fixed by the case, not by any likeness of names:
   * for example, case 1 (activity_account_manage) constructs LoginOptionsBindingImpl. To find the
   * binding for a layout, read it from this switch. Each case either returns a new instance or
   * throws, so control never falls through into the next case.
   */
  private final ViewDataBinding bindLayout(DataBindingComponent bindingComponent, View view,
      int layoutId, Object tag) {
    switch(layoutId) {
      case 1:
        // Calling equals on the string literal means a tag that is not a String, or a different
        // string, simply fails the test instead of throwing ClassCastException or
        // NullPointerException. Both lead to the IllegalArgumentException below.
        if ("layout/activity_account_manage_0".equals(tag)) {
          return new LoginOptionsBindingImpl(bindingComponent, view);
        }
        // The message includes the received tag, so a view inflated from the wrong layout, or with
        // a different suffix than "_0", can be told apart in the log.
        throw new IllegalArgumentException("The tag for activity_account_manage is invalid. Received: " + tag);
      case 2:
        if ("layout/activity_bind_0".equals(tag)) {
          return new PhoneBindBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_bind is invalid. Received: " + tag);
      case 3:
        if ("layout/activity_blacklist_0".equals(tag)) {
          return new ActivityBlacklistBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_blacklist is invalid. Received: " + tag);
      // The case for activity_bluetooth constructs WhewListBinding, the class this switch pairs
      // with that layout.
      case 4:
        if ("layout/activity_bluetooth_0".equals(tag)) {
          return new WhewListBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_bluetooth is invalid. Received: " + tag);
      case 5:
        if ("layout/activity_delete_account_0".equals(tag)) {
          return new DeleteTipBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_delete_account is invalid. Received: " + tag);
      case 6:
        if ("layout/activity_dhs_haw_eye_0".equals(tag)) {
          return new HawEyeBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_dhs_haw_eye is invalid. Received: " + tag);
      case 7:
        if ("layout/activity_dhs_main_0".equals(tag)) {
          return new MainTabsBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_dhs_main is invalid. Received: " + tag);
      case 8:
        if ("layout/activity_dhs_personal_info_0".equals(tag)) {
          return new ActivityDhsPersonalInfoBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_dhs_personal_info is invalid. Received: " + tag);
      case 9:
        if ("layout/activity_dynamic_0".equals(tag)) {
          return new DynamicLayoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_dynamic is invalid. Received: " + tag);
      case 10:
        if ("layout/activity_dynamic_detail_0".equals(tag)) {
          return new DynamicDetailBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_dynamic_detail is invalid. Received: " + tag);
      case 11:
        if ("layout/activity_feedback_0".equals(tag)) {
          return new FeedbackBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_feedback is invalid. Received: " + tag);
      case 12:
        if ("layout/activity_forget_0".equals(tag)) {
          return new ForgetBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_forget is invalid. Received: " + tag);
      case 13:
        if ("layout/activity_initialize_0".equals(tag)) {
          return new HandHoldSettingBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_initialize is invalid. Received: " + tag);
      case 14:
        if ("layout/activity_login_0".equals(tag)) {
          return new RegisterBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
      case 15:
        if ("layout/activity_main_0".equals(tag)) {
          return new MainBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
      case 16:
        if ("layout/activity_match_detail_0".equals(tag)) {
          return new ActivityMatchDetailBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_match_detail is invalid. Received: " + tag);
      case 17:
        if ("layout/activity_message_detail_0".equals(tag)) {
          return new TitleTimeContentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_message_detail is invalid. Received: " + tag);
      // Local number 18 (activity_my_training) constructs SwipeRefreshBindingImpl, while number 46
      // (fragment_main) below constructs SwipeRefreshBinding. These are two distinct imported
      // classes, so keep each pairing as written when editing either case.
      case 18:
        if ("layout/activity_my_training_0".equals(tag)) {
          return new SwipeRefreshBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_my_training is invalid. Received: " + tag);
      case 19:
        if ("layout/activity_personal_info_0".equals(tag)) {
          return new PersonalInfoBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_personal_info is invalid. Received: " + tag);
      case 20:
        if ("layout/activity_privacy_0".equals(tag)) {
          return new ActivityPrivacyBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_privacy is invalid. Received: " + tag);
      case 21:
        if ("layout/activity_rd_and_coupon_detail_0".equals(tag)) {
          return new CouponBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_rd_and_coupon_detail is invalid. Received: " + tag);
      case 22:
        if ("layout/activity_register_0".equals(tag)) {
          return new RegisterFormBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_register is invalid. Received: " + tag);
      case 23:
        if ("layout/activity_service_0".equals(tag)) {
          return new ServiceBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_service is invalid. Received: " + tag);
      case 24:
        if ("layout/activity_setting_0".equals(tag)) {
          return new SettingsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
      case 25:
        if ("layout/activity_sign_0".equals(tag)) {
          return new SignBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_sign is invalid. Received: " + tag);
      case 26:
        if ("layout/activity_test_0".equals(tag)) {
          return new ButtonGroupBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_test is invalid. Received: " + tag);
      case 27:
        if ("layout/activity_training_detail_0".equals(tag)) {
          return new CalendarBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_training_detail is invalid. Received: " + tag);
      case 28:
        if ("layout/activity_training_info_0".equals(tag)) {
          return new TrainingInfoBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_training_info is invalid. Received: " + tag);
      case 29:
        if ("layout/activity_training_item_0".equals(tag)) {
          return new ActivityTrainingItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_training_item is invalid. Received: " + tag);
      case 30:
        if ("layout/activity_unity_0".equals(tag)) {
          return new TennisControlBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_unity is invalid. Received: " + tag);
      case 31:
        if ("layout/activity_upload_0".equals(tag)) {
          return new EditRecyclerBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_upload is invalid. Received: " + tag);
      case 32:
        if ("layout/activity_upload_video_0".equals(tag)) {
          return new VideoEditBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_upload_video is invalid. Received: " + tag);
      case 33:
        if ("layout/activity_verify_0".equals(tag)) {
          return new ActivityVerifyBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_verify is invalid. Received: " + tag);
      case 34:
        if ("layout/activity_video_player_0".equals(tag)) {
          return new VideoPlayerBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_video_player is invalid. Received: " + tag);
      case 35:
        if ("layout/activity_web_0".equals(tag)) {
          return new WebContentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_web is invalid. Received: " + tag);
      case 36:
        if ("layout/activity_welcome_0".equals(tag)) {
          return new WelcomeBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_welcome is invalid. Received: " + tag);
      case 37:
        if ("layout/dialog_challenge_mode_0".equals(tag)) {
          return new ChallengeModeBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_challenge_mode is invalid. Received: " + tag);
      // Local numbers 38 (dialog_dhs_tutorial) and 42 (dialog_tutorial) construct
      // ConfirmDialogBinding2 and ConfirmDialogBinding respectively. Swapping them would give each
      // dialog the other dialog's binding type.
      case 38:
        if ("layout/dialog_dhs_tutorial_0".equals(tag)) {
          return new ConfirmDialogBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_dhs_tutorial is invalid. Received: " + tag);
      case 39:
        if ("layout/dialog_permission_desc_0".equals(tag)) {
          return new DialogPermissionDescBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_permission_desc is invalid. Received: " + tag);
      case 40:
        if ("layout/dialog_privacy_0".equals(tag)) {
          return new PrivacyDialogBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_privacy is invalid. Received: " + tag);
      case 41:
        if ("layout/dialog_round_rule_0".equals(tag)) {
          return new RewardCardBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_round_rule is invalid. Received: " + tag);
      case 42:
        if ("layout/dialog_tutorial_0".equals(tag)) {
          return new ConfirmDialogBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_tutorial is invalid. Received: " + tag);
      case 43:
        if ("layout/fragment_dhs_haw_eye_0".equals(tag)) {
          return new TableCameraBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_dhs_haw_eye is invalid. Received: " + tag);
      case 44:
        if ("layout/fragment_dhs_personal_0".equals(tag)) {
          return new PersonalFragmentBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_dhs_personal is invalid. Received: " + tag);
      case 45:
        if ("layout/fragment_hawk_eye_camera_0".equals(tag)) {
          return new FragmentHawkEyeCameraBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_hawk_eye_camera is invalid. Received: " + tag);
      case 46:
        if ("layout/fragment_main_0".equals(tag)) {
          return new SwipeRefreshBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_main is invalid. Received: " + tag);
      case 47:
        if ("layout/fragment_tbs_web_0".equals(tag)) {
          return new WebDetailBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_tbs_web is invalid. Received: " + tag);
      case 48:
        if ("layout/fragment_training_0".equals(tag)) {
          return new ReportBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_training is invalid. Received: " + tag);
      case 49:
        if ("layout/fragment_web_0".equals(tag)) {
          return new WebFragmentBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_web is invalid. Received: " + tag);
      case 50:
        if ("layout/item_dhs_coup_0".equals(tag)) {
          return new CouponBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_dhs_coup is invalid. Received: " + tag);
    }
    // Reached only for a local number without a case here, which getDataBinder never passes, since
    // it sends 51 to bindItemDhsRd.
    return null;
  }

  /**
   * Handles only local number 51 (item_dhs_rd) and follows the same pattern as bindLayout. A
   * matching tag returns a new TransactionDetailBindingImpl, and a mismatched tag throws
   * IllegalArgumentException.
   */
  private final ViewDataBinding bindItemDhsRd(DataBindingComponent bindingComponent, View view,
      int layoutId, Object tag) {
    switch(layoutId) {
      case 51:
        // The expected tag follows the same "layout/<name>_0" form as every check in bindLayout
        // and every key in InnerLayoutIdLookup.
        if ("layout/item_dhs_rd_0".equals(tag)) {
          return new TransactionDetailBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_dhs_rd is invalid. Received: " + tag);
    }
    // Returned for any layoutId other than 51.
    return null;
  }

  /**
   * Holds the table for convertBrIdToString in a nested class. The JVM initializes a static nested
   * class only on its first active use, so the table is built on the first call to that method,
   * not when the outer class loads.
   */
  private static class InnerBrLookup {
    /**
     * A capacity of 1 matches the single entry put below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      // Id 0 is the only key, with the value "_all"; every other id is absent and looks up as
      // null.
      sKeys.put(0, "_all");
    }
  }

  /**
   * Reverse table for getLayoutId, keyed by tag string. Like InnerBrLookup, it is built on first
   * use. Its 51 keys must be the same strings that bindLayout and bindItemDhsRd compare against,
   * and its 51 values the same resource ids that layoutIds holds. Otherwise a tag could resolve to
   * a layout that getDataBinder cannot bind, or the reverse.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(51);

    static {
      // Each key is the tag string for one layout and each value is that layout's R.layout id. A
      // key absent from this map makes getLayoutId return 0 for that tag.
      sKeys.put("layout/activity_account_manage_0", R.layout.activity_account_manage);
      sKeys.put("layout/activity_bind_0", R.layout.activity_bind);
      sKeys.put("layout/activity_blacklist_0", R.layout.activity_blacklist);
      sKeys.put("layout/activity_bluetooth_0", R.layout.activity_bluetooth);
      sKeys.put("layout/activity_delete_account_0", R.layout.activity_delete_account);
      sKeys.put("layout/activity_dhs_haw_eye_0", R.layout.activity_dhs_haw_eye);
      sKeys.put("layout/activity_dhs_main_0", R.layout.activity_dhs_main);
      sKeys.put("layout/activity_dhs_personal_info_0", R.layout.activity_dhs_personal_info);
      sKeys.put("layout/activity_dynamic_0", R.layout.activity_dynamic);
      sKeys.put("layout/activity_dynamic_detail_0", R.layout.activity_dynamic_detail);
      sKeys.put("layout/activity_feedback_0", R.layout.activity_feedback);
      sKeys.put("layout/activity_forget_0", R.layout.activity_forget);
      sKeys.put("layout/activity_initialize_0", R.layout.activity_initialize);
      sKeys.put("layout/activity_login_0", R.layout.activity_login);
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_match_detail_0", R.layout.activity_match_detail);
      sKeys.put("layout/activity_message_detail_0", R.layout.activity_message_detail);
      sKeys.put("layout/activity_my_training_0", R.layout.activity_my_training);
      sKeys.put("layout/activity_personal_info_0", R.layout.activity_personal_info);
      sKeys.put("layout/activity_privacy_0", R.layout.activity_privacy);
      sKeys.put("layout/activity_rd_and_coupon_detail_0", R.layout.activity_rd_and_coupon_detail);
      sKeys.put("layout/activity_register_0", R.layout.activity_register);
      sKeys.put("layout/activity_service_0", R.layout.activity_service);
      sKeys.put("layout/activity_setting_0", R.layout.activity_setting);
      sKeys.put("layout/activity_sign_0", R.layout.activity_sign);
      sKeys.put("layout/activity_test_0", R.layout.activity_test);
      sKeys.put("layout/activity_training_detail_0", R.layout.activity_training_detail);
      sKeys.put("layout/activity_training_info_0", R.layout.activity_training_info);
      sKeys.put("layout/activity_training_item_0", R.layout.activity_training_item);
      sKeys.put("layout/activity_unity_0", R.layout.activity_unity);
      sKeys.put("layout/activity_upload_0", R.layout.activity_upload);
      sKeys.put("layout/activity_upload_video_0", R.layout.activity_upload_video);
      sKeys.put("layout/activity_verify_0", R.layout.activity_verify);
      sKeys.put("layout/activity_video_player_0", R.layout.activity_video_player);
      sKeys.put("layout/activity_web_0", R.layout.activity_web);
      sKeys.put("layout/activity_welcome_0", R.layout.activity_welcome);
      sKeys.put("layout/dialog_challenge_mode_0", R.layout.dialog_challenge_mode);
      sKeys.put("layout/dialog_dhs_tutorial_0", R.layout.dialog_dhs_tutorial);
      sKeys.put("layout/dialog_permission_desc_0", R.layout.dialog_permission_desc);
      sKeys.put("layout/dialog_privacy_0", R.layout.dialog_privacy);
      sKeys.put("layout/dialog_round_rule_0", R.layout.dialog_round_rule);
      sKeys.put("layout/dialog_tutorial_0", R.layout.dialog_tutorial);
      sKeys.put("layout/fragment_dhs_haw_eye_0", R.layout.fragment_dhs_haw_eye);
      sKeys.put("layout/fragment_dhs_personal_0", R.layout.fragment_dhs_personal);
      sKeys.put("layout/fragment_hawk_eye_camera_0", R.layout.fragment_hawk_eye_camera);
      sKeys.put("layout/fragment_main_0", R.layout.fragment_main);
      sKeys.put("layout/fragment_tbs_web_0", R.layout.fragment_tbs_web);
      sKeys.put("layout/fragment_training_0", R.layout.fragment_training);
      sKeys.put("layout/fragment_web_0", R.layout.fragment_web);
      sKeys.put("layout/item_dhs_coup_0", R.layout.item_dhs_coup);
      // The last entry pairs the tag checked in bindItemDhsRd with the resource id numbered 51 in
      // layoutIds, which completes the 51 entries shared by both tables.
      sKeys.put("layout/item_dhs_rd_0", R.layout.item_dhs_rd);
    }
  }
}
