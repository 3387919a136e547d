/*
 * Holds integer resource identifiers for compat button and notification dimensions. Most are
 * initialized compile-time constants. The two large-icon limits are blank finals set in the static
 * initializer, which changes how Java treats them.
 */
package resources;

public final class DimenIds {
    public static final int compat_button_inset_horizontal_material = 2131166079;

    public static final int compat_button_inset_vertical_material = 2131166080;

    public static final int compat_button_padding_horizontal_material = 2131166081;

    public static final int compat_button_padding_vertical_material = 2131166082;

    public static final int compat_control_corner_material = 2131166083;

    /**
     * This blank final is assigned in the static block, so unlike the initialized fields it is not
     * a compile-time constant and is read at run time rather than copied into callers.
     */
    public static final int compat_notification_large_icon_max_height;

    public static final int compat_notification_large_icon_max_width;

    public static final int notification_action_icon_size = 2131166581;

    public static final int notification_action_text_size = 2131166582;

    public static final int notification_big_circle_margin = 2131166583;

    public static final int notification_content_margin_start = 2131166584;

    public static final int notification_large_icon_height = 2131166585;

    public static final int notification_large_icon_width = 2131166586;

    public static final int notification_main_column_padding_top = 2131166587;

    public static final int notification_media_narrow_margin = 2131166588;

    public static final int notification_right_icon_size = 2131166589;

    public static final int notification_right_side_padding_top = 2131166590;

    public static final int notification_small_icon_background_padding = 2131166591;

    public static final int notification_small_icon_size_as_large = 2131166592;

    public static final int notification_subtext_size = 2131166593;

    public static final int notification_top_pad = 2131166594;

    public static final int notification_top_pad_large_text = 2131166595;

    static {
        // Each blank final must be assigned exactly once here before class initialization
        // finishes, or compilation fails.
        compat_notification_large_icon_max_height = 2131166084;
        compat_notification_large_icon_max_width = 2131166085;
    }
}
