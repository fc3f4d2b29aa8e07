/*
 * Groups int id constants for views and view tags, such as notification layout parts, text, icon
 * and line slots, alignment names and view-tree owner tags. The private constructor keeps the
 * class from being instantiated, so it serves only as a holder of constants.
 */
package app.ui.ids;

public final class ViewIds {

    /**
     * Each field is a compile-time constant, so its value is inlined into the classes that
     * reference it when they are compiled; changing a value needs those classes recompiled. Fields
     * are listed alphabetically, which here also matches ascending value order.
     */
    public static final int action_container = 2131296340;

    public static final int action_divider = 2131296342;

    public static final int action_image = 2131296344;

    public static final int action_text = 2131296351;

    public static final int actions = 2131296353;

    public static final int async = 2131296382;

    public static final int blocking = 2131296411;

    public static final int bottom = 2131296413;

    public static final int chronometer = 2131296482;

    public static final int dataBinding = 2131296559;

    public static final int end = 2131296630;

    public static final int forever = 2131296682;

    public static final int icon = 2131296764;

    public static final int icon_group = 2131296765;

    public static final int info = 2131296781;

    public static final int italic = 2131296789;

    public static final int left = 2131296901;

    public static final int line1 = 2131296906;

    public static final int line3 = 2131296908;

    public static final int none = 2131297254;

    public static final int normal = 2131297255;

    public static final int notification_background = 2131297259;

    public static final int notification_main_column = 2131297260;

    public static final int notification_main_column_container = 2131297261;

    public static final int right = 2131297357;

    public static final int right_icon = 2131297363;

    public static final int right_side = 2131297364;

    public static final int start = 2131297480;

    public static final int tag_transition_group = 2131297526;

    public static final int tag_unhandled_key_event_manager = 2131297527;

    public static final int tag_unhandled_key_listeners = 2131297528;

    public static final int text = 2131297533;

    public static final int text2 = 2131297534;

    public static final int time = 2131297555;

    public static final int title = 2131297560;

    public static final int top = 2131297578;

    public static final int view_tree_lifecycle_owner = 2131297759;

    public static final int view_tree_view_model_store_owner = 2131297762;

    private ViewIds() {
    }

}
