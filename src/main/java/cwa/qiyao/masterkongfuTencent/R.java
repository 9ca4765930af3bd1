package cwa.qiyao.masterkongfuTencent;

/** Automatically generated file. DO NOT MODIFY */
public final class R {
    public static final class anim {
        public static final int dialog_enter_mid1=0x7f040000;
        public static final int dialog_exit_mid1=0x7f040001;
    }
    public static final class array {
        public static final int aboutStr=0x7f090000;
    }
    public static final class attr {
    }
    public static final class color {
        public static final int black=0x7f080003;
        public static final int darkgray=0x7f080001;
        public static final int error_message=0x7f080006;
        public static final int screen_background=0x7f080005;
        public static final int shenzhou_color_red=0x7f080000;
        public static final int transparent=0x7f080004;
        public static final int white=0x7f080002;
    }
    public static final class drawable {
        public static final int back=0x7f020000;
        public static final int box0=0x7f020001;
        public static final int box1=0x7f020002;
        public static final int box2=0x7f020003;
        public static final int box3=0x7f020004;
        public static final int box4=0x7f020005;
        public static final int button_background=0x7f020006;
        public static final int everyad0=0x7f020007;
        public static final int everyad1=0x7f020008;
        public static final int ic_launcher=0x7f020009;
        public static final int icon=0x7f02000a;
        public static final int super_pay_background_have_color_no_stroke=0x7f02000b;
        public static final int super_pay_background_no_color_have_stroke=0x7f02000c;
        public static final int super_pay_background_no_color_no_stroke=0x7f02000d;
        public static final int super_pay_button_default=0x7f02000e;
        public static final int super_pay_button_image_default=0x7f02000f;
        public static final int super_pay_button_image_pressed=0x7f020010;
        public static final int super_pay_button_image_selected=0x7f020011;
        public static final int super_pay_button_image_selector=0x7f020012;
        public static final int super_pay_button_pressed=0x7f020013;
        public static final int super_pay_button_selected=0x7f020014;
        public static final int super_pay_button_selector=0x7f020015;
        public static final int super_pay_dialog_background=0x7f020016;
        public static final int super_pay_dialog_button_default=0x7f020017;
        public static final int super_pay_dialog_button_pressed=0x7f020018;
        public static final int super_pay_dialog_button_selected=0x7f020019;
        public static final int super_pay_dialog_button_selector=0x7f02001a;
        public static final int super_pay_dialog_line=0x7f02001b;
        public static final int super_pay_dialog_text_view=0x7f02001c;
        public static final int super_pay_dialog_title_icon=0x7f02001d;
        public static final int super_pay_edit_text_default=0x7f02001e;
        public static final int super_pay_edit_text_selected=0x7f02001f;
        public static final int super_pay_edit_text_selector=0x7f020020;
        public static final int super_pay_icon_1=0x7f020021;
        public static final int super_pay_init_waiting_progress_bar_ring=0x7f020022;
        public static final int super_pay_list_line_default=0x7f020023;
        public static final int super_pay_list_line_pressed=0x7f020024;
        public static final int super_pay_list_line_selected=0x7f020025;
        public static final int super_pay_list_line_selector=0x7f020026;
        public static final int super_pay_pinner_pressed=0x7f020027;
        public static final int superpayicon=0x7f020028;
    }
    public static final class id {
        public static final int back=0x7f0a0027;
        public static final int boxImageView=0x7f0a0005;
        public static final int boxLayoutRoot=0x7f0a0003;
        public static final int boxNewView=0x7f0a0006;
        public static final int boxNumText=0x7f0a0007;
        public static final int everyLayout=0x7f0a0000;
        public static final int iconImg=0x7f0a002b;
        public static final int ldys_button1SelectCardType=0x7f0a0012;
        public static final int ldys_button1Tool=0x7f0a000a;
        public static final int ldys_button2SelectCardType=0x7f0a0013;
        public static final int ldys_button2Tool=0x7f0a000b;
        public static final int ldys_button3SelectCardType=0x7f0a0014;
        public static final int ldys_linearLayoutSelectCardType=0x7f0a0010;
        public static final int ldys_linearLayoutTool=0x7f0a0008;
        public static final int ldys_textViewSelectCardType=0x7f0a0011;
        public static final int ldys_textViewTool=0x7f0a0009;
        public static final int loadingBar=0x7f0a002c;
        public static final int mainLayout=0x7f0a000d;
        public static final int moreGameLayout=0x7f0a000e;
        public static final int moreGameLayout1=0x7f0a000f;
        public static final int no=0x7f0a0002;
        public static final int relativeLayout1=0x7f0a0004;
        public static final int shenzhou_button1MainActivity=0x7f0a001e;
        public static final int shenzhou_button2MainActivity=0x7f0a001f;
        public static final int shenzhou_linearLayout1Test=0x7f0a0015;
        public static final int shenzhou_linearLayout2Test=0x7f0a0016;
        public static final int shenzhou_linearLayout3Test=0x7f0a001d;
        public static final int shenzhou_textView1MainActivity=0x7f0a0017;
        public static final int shenzhou_textView2MainActivity=0x7f0a0018;
        public static final int shenzhou_textView3MainActivity=0x7f0a0019;
        public static final int shenzhou_textView4MainActivity=0x7f0a001a;
        public static final int shenzhou_textView5MainActivity=0x7f0a001b;
        public static final int shenzhou_textView6MainActivity=0x7f0a001c;
        public static final int super_pay_dialog_button_layout=0x7f0a0023;
        public static final int super_pay_dialog_line=0x7f0a0021;
        public static final int super_pay_dialog_message_layout=0x7f0a0024;
        public static final int super_pay_dialog_text_view_message=0x7f0a0022;
        public static final int super_pay_dialog_text_view_title=0x7f0a0020;
        public static final int super_pay_pinner_list_text_view=0x7f0a000c;
        public static final int super_pay_progress_bar=0x7f0a0025;
        public static final int tipsLayout=0x7f0a0026;
        public static final int webView=0x7f0a0029;
        public static final int webnetLayout=0x7f0a002a;
        public static final int wevLinearLayout=0x7f0a0028;
        public static final int yes=0x7f0a0001;
    }
    public static final class layout {
        public static final int everyad=0x7f030000;
        public static final int giftbox=0x7f030001;
        public static final int ldys_tool_activity=0x7f030002;
        public static final int list_view=0x7f030003;
        public static final int main=0x7f030004;
        public static final int select_card_type_activity=0x7f030005;
        public static final int shenzhou_activity=0x7f030006;
        public static final int super_pay_button=0x7f030007;
        public static final int super_pay_dialog=0x7f030008;
        public static final int super_pay_dialog_progress_bar=0x7f030009;
        public static final int tips=0x7f03000a;
        public static final int webview=0x7f03000b;
    }
    public static final class raw {
        public static final int boss=0x7f050000;
        public static final int dragon=0x7f050001;
        public static final int ginza=0x7f050002;
        public static final int logo=0x7f050003;
        public static final int menu=0x7f050004;
        public static final int scrap=0x7f050005;
        public static final int triad=0x7f050006;
    }
    public static final class string {
        public static final int Big_Mac=0x7f07002c;
        public static final int Effect=0x7f070031;
        public static final int Indian_Curry_Rice=0x7f07002d;
        public static final int Next_Rank=0x7f07002f;
        public static final int No=0x7f070029;
        public static final int Purchase_failed=0x7f07003a;
        public static final int Purchase_succeed=0x7f07003b;
        public static final int Required=0x7f070030;
        public static final int Reward=0x7f070032;
        public static final int Sushi=0x7f07002e;
        public static final int Yes=0x7f070028;
        public static final int about_line_0=0x7f070033;
        public static final int about_line_1=0x7f070034;
        public static final int about_line_2=0x7f070035;
        public static final int about_line_3=0x7f070036;
        public static final int about_line_4=0x7f070037;
        public static final int about_line_5=0x7f070038;
        public static final int about_line_6=0x7f070039;
        public static final int app_name=0x7f070011;
        public static final int billing_not_supported_message=0x7f070013;
        public static final int billing_not_supported_title=0x7f070012;
        public static final int buy=0x7f070019;
        public static final int cannot_connect_message=0x7f070015;
        public static final int cannot_connect_title=0x7f070014;
        public static final int double_reward=0x7f07002a;
        public static final int earned_money=0x7f07003c;
        public static final int edit_payload=0x7f07001b;
        public static final int edit_payload_accept=0x7f07001d;
        public static final int edit_payload_clear=0x7f07001e;
        public static final int edit_payload_title=0x7f07001c;
        public static final int hello=0x7f070010;
        public static final int help_url=0x7f070018;
        public static final int items_for_sale=0x7f07001f;
        public static final int items_you_own=0x7f070020;
        public static final int ldys_button_name1=0x7f070001;
        public static final int ldys_button_name2=0x7f070002;
        public static final int ldys_button_name3=0x7f070003;
        public static final int ldys_select_card_button1=0x7f070006;
        public static final int ldys_select_card_button2=0x7f070007;
        public static final int ldys_select_card_button3=0x7f070008;
        public static final int ldys_select_card_tip=0x7f070005;
        public static final int ldys_text_tip1=0x7f070000;
        public static final int ldys_tools_name=0x7f070004;
        public static final int learn_more=0x7f070017;
        public static final int ok_exit=0x7f070027;
        public static final int quanba1=0x7f070022;
        public static final int quanba2=0x7f070023;
        public static final int quanba3=0x7f070024;
        public static final int quanba4=0x7f070025;
        public static final int quanba5=0x7f070026;
        public static final int recent_transactions=0x7f070021;
        public static final int restoring_transactions=0x7f070016;
        public static final int select_item=0x7f07001a;
        public static final int shenzhou_button_name1=0x7f07000d;
        public static final int shenzhou_button_name2=0x7f07000e;
        public static final int shenzhou_text_tip_money_unit=0x7f07000b;
        public static final int shenzhou_text_tip_order=0x7f07000c;
        public static final int shenzhou_text_tip_pay_money=0x7f07000a;
        public static final int shenzhou_text_tip_text=0x7f070009;
        public static final int url=0x7f07000f;
        public static final int weapon_now=0x7f07002b;
    }
    public static final class style {
        public static final int dialogWindowAnimMid1=0x7f060012;
        public static final int super_pay_content_have_color_no_stroke=0x7f060002;
        public static final int super_pay_content_no_color_have_stroke=0x7f060004;
        public static final int super_pay_content_no_color_no_stroke=0x7f060003;
        public static final int super_pay_dialog_style=0x7f060000;
        public static final int super_pay_style_button=0x7f060005;
        public static final int super_pay_style_button_background=0x7f06000a;
        public static final int super_pay_style_button_dec=0x7f060010;
        public static final int super_pay_style_button_icon=0x7f06000b;
        public static final int super_pay_style_button_icon2=0x7f06000c;
        public static final int super_pay_style_button_layout=0x7f06000e;
        public static final int super_pay_style_button_line=0x7f06000d;
        public static final int super_pay_style_button_name=0x7f06000f;
        public static final int super_pay_style_edit_text=0x7f060008;
        public static final int super_pay_style_parent=0x7f060001;
        public static final int super_pay_style_spinner=0x7f060009;
        public static final int super_pay_style_text_view=0x7f060007;
        public static final int super_pay_style_text_view_title=0x7f060006;
        public static final int translucentMid1=0x7f060011;
    }
}
