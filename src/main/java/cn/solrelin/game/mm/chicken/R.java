package cn.solrelin.game.mm.chicken;

public final class R {
    public static final class anim {
        /** frame1 的动画 */
        public static final int frame1_anim=0x7f040000;
        /** frame2 的动画 */
        public static final int frame2_anim=0x7f040001;
        /** frame3 的动画 */
        public static final int frame3_anim=0x7f040002;
        public static final int leafmove_animation=0x7f040003;
        public static final int leafmove_animation1=0x7f040004;
        public static final int leafmove_animation2=0x7f040005;
        /** 左右滑入滑出动画 */
        public static final int push_left=0x7f040006;
        public static final int push_right=0x7f040007;
        /** zoom enter exit */
        public static final int zoom_enter=0x7f040008;
        public static final int zoom_exit=0x7f040009;
    }
    public static final class array {
        /** ABOUT说明信息 */
        public static final int aboutContent=0x7f080000;
        /** 说明信息 */
        public static final int helpContent=0x7f080001;
    }
    public static final class attr {
        public static final int text=0x7f010000;
        public static final int textColor=0x7f010001;
        public static final int textSize=0x7f010002;
    }
    public static final class color {
    	/** 透明 */
        public static final int transparent=0x7f060000;
        public static final int darkblue=0x7f060001;
        public static final int white=0x7f060002;
        public static final int yellow=0x7f060003;
        /** 设置文件内的描边颜色 */
        public static final int shezhi_miaobian=0x7f060004;
        public static final int sehzhi=0x7f060005;
        public static final int blue=0x7f060006;
        public static final int font_guess_white=0x7f060007;
    }
    public static final class drawable {
    	//背景类图片
        public static final int bg_frame=0x7f020024;
        public static final int bg_frame_midle=0x7f020025;
        public static final int bg_mainmenu=0x7f020032;
        public static final int bg_time_star01=0x7f02003d;
        public static final int bg_time_star02=0x7f02003e;
        public static final int bg_debug=0x7f020022;
        public static final int bg_btn_menu_help=0x7f02000d;
        public static final int bg_btn_gameoption=0x7f02000a;
        public static final int bg_gameoption01=0x7f020027;
        public static final int bg_gameoption02=0x7f020028;
        public static final int bg_level1=0x7f02002a;
        public static final int bg_level2=0x7f02002b;
        public static final int bg_level3=0x7f02002c;
        public static final int bg_level4=0x7f02002d;
        public static final int bg_down_time_star=0x7f020023;
        //播放背景
        public static final int bg_chicken_duskwood01=0x7f02001a;
        public static final int bg_chicken_duskwood02=0x7f02001b;
        public static final int bg_chicken_moonglade01=0x7f02001c;
        public static final int bg_chicken_shrine=0x7f02001e;
        public static final int bg_chicken_moonglade02=0x7f02001d;
        //背景
        public static final int bg_menu9path=0x7f020035;
        public static final int bg_pop=0x7f020037;
        public static final int bg_gameframe=0x7f020026;
        public static final int bg_music=0x7f020036;
        public static final int bg_splash=0x7f02003c;
        //难度
        public static final int bg_level_item_easy=0x7f02002e;
        //手触摸点
        public static final int touch_point=0x7f0201fb;
        //按钮
        public static final int bt_btn_go=0x7f020089;
        public static final int bg_sound=0x7f02003b;
        public static final int btn_continue=0x7f020091;
        public static final int btn_continue1=0x7f020092;
        public static final int btn_continue_bg=0x7f020093;
        public static final int btn_gamehelp=0x7f020097;
        public static final int btn_gamehelp1=0x7f020098;
        public static final int btn_pause_music_close_bg=0x7f0200a8;
        public static final int btn_pause_music_open1=0x7f0200ac;
        public static final int btn_pause_music_colse=0x7f0200a9;
        public static final int btn_pause_music_colse1=0x7f0200aa;
        public static final int btn_pause_music_open_bg=0x7f0200ad;
        public static final int btn_pause_music_open=0x7f0200ab;
        public static final int btn_pause_replay=0x7f0200ae;
        public static final int btn_pause_replay1=0x7f0200af;
        public static final int btn_pause_replay_bg=0x7f0200b0;
        public static final int btn_pause=0x7f0200a2;
        public static final int btn_pause1=0x7f0200a3;
        public static final int btn_pause_bg=0x7f0200a4;
        public static final int btn_close=0x7f02008e;
        public static final int btn_close1=0x7f02008f;
        public static final int btn_close_bg=0x7f020090;
        public static final int btn_more=0x7f02009c;//更多按钮
        public static final int btn_more1=0x7f02009d;//更多按钮
        public static final int btn_more_bg=0x7f02009e;//更多按钮背景
        public static final int btn_help=0x7f020099;//帮助按钮
        public static final int btn_help1=0x7f02009a;//帮助按钮
        public static final int btn_help_bg=0x7f02009b;//帮助按钮背景
        public static final int btn_exit=0x7f020094;//退出按钮
        public static final int btn_exit1=0x7f020095;//退出按钮
        public static final int btn_exit_bg=0x7f020096;//退出按钮背景
        public static final int btn_shezhi=0x7f0200b4;//设置按钮
        public static final int btn_shezhi1=0x7f0200b5;//设置按钮
        public static final int btn_shezhi_bg=0x7f0200b6;//设置按钮背景
        public static final int btn_rank_bg=0x7f0200b3;//排名按钮背景
        public static final int btn_rank=0x7f0200b1;//排名按钮
        public static final int btn_rank1=0x7f0200b2;//排名按钮
        public static final int btn_pause_help_bg=0x7f0200a7;//暂停游戏说明按钮背景
        public static final int btn_pause_help=0x7f0200a5;//暂停游戏说明按钮
        public static final int btn_pause_help1=0x7f0200a6;//暂停游戏说明按钮
        public static final int btn_about=0x7f02008a;//关于按钮
        public static final int btn_about1=0x7f02008b;//关于按钮
        public static final int btn_about_bg=0x7f02008c;//关于按钮背景
        public static final int btn_yes=0x7f0200b7;//确定按钮
        public static final int btn_yes1=0x7f0200b8;//确定按钮
        public static final int btn_yes_bg=0x7f0200b9;//确定按钮背景
        public static final int btn_no=0x7f02009f;//取消按钮
        public static final int btn_no1=0x7f0200a0;//取消按钮
        public static final int btn_no_bg=0x7f0200a1;//取消按钮背景
        public static final int btn_big_bg=0x7f02008d;//大按钮背景
        public static final int framego=0x7f02017f;
        public static final int framego1=0x7f020180;
        public static final int replay_game1=0x7f0201e8;
        public static final int replay_game2=0x7f0201e9;
        //游戏人物
        public static final int frame1_red01=0x7f02016e;
        public static final int frame1_red02=0x7f02016f;
        public static final int frame1_red03=0x7f020170;
        public static final int frame2_green01=0x7f020173;
        public static final int frame2_green02=0x7f020174;
        public static final int frame2_green03=0x7f020175;
        public static final int frame3_pink01=0x7f020178;
        public static final int frame3_pink02=0x7f020179;
        public static final int frame3_pink03=0x7f02017a;
        public static final int blackdot = 0x7f020082;
        public static final int whitedot = 0x7f020205;
        public static final int go1 = 0x7f020191;
        public static final int go2 = 0x7f020192;
        public static final int logo_mainmenu = 0x7f0201b7;
        public static final int logo_mainmenu123 = 0x7f0201b8;
        public static final int img_pause = 0x7f0201a7;//暂停主页
        public static final int loading = 0x7f0201b5;
        public static final int loading123 = 0x7f0201b6;
        public static final int success = 0x7f0201f3;
        public static final int gameover = 0x7f020190;
        //我们道具
        public static final int game_time = 0x7f020188;
        public static final int game_time_pressed = 0x7f02018a;
        public static final int game_time_normal = 0x7f020189;
        public static final int game_help = 0x7f020185;
        public static final int game_help_pressed = 0x7f020187;
        public static final int game_help_normal = 0x7f020186;
        public static final int game_daoju_bg = 0x7f020184;
        
        public static final int arrow01=0x7f020000;
        public static final int arrow02=0x7f020001;
        public static final int frame1=0x7f02016d;
        public static final int star=0x7f0201ed;
        public static final int star0=0x7f0201ee;
        public static final int star1=0x7f0201ef;
        public static final int star2=0x7f0201f0;
        public static final int star3=0x7f0201f1;
        public static final int star_no=0x7f0201f2;
        public static final int doorcheck01=0x7f020161;
        public static final int doorcheck02=0x7f020162;
        public static final int doorcheck03=0x7f020163;
        public static final int doorcheck04=0x7f020164;
        public static final int doorcheck05=0x7f020165;
        public static final int gamecompled_denglong=0x7f02018b;
        public static final int gamecompled_star1=0x7f02018c;
        public static final int gamecompled_star2=0x7f02018d;
        public static final int gamecompledleftdoor=0x7f02018e;
        public static final int gamecompledrightdoor=0x7f02018f;
        public static final int light_point01=0x7f0201ac;
        public static final int light_point02=0x7f0201ad;
        //散落水滴

        public static final int water_point01=0x7f020203;
        public static final int water_point02=0x7f020204;
        
        
        //关卡选中砖头的效果图
        public static final int tile01 = 0x7f0201f4;
        public static final int tile02 = 0x7f0201f5;
        public static final int tile03 = 0x7f0201f6;
        public static final int tile04 = 0x7f0201f7;
        public static final int tile05 = 0x7f0201f8;
        public static final int tile06 = 0x7f0201f9;
        
        //水特效
        public static final int water01 = 0x7f0201fc;
        public static final int water02 = 0x7f0201fd;
        public static final int water03 = 0x7f0201fe;
        public static final int water04 = 0x7f0201ff;
        public static final int water05 = 0x7f020200;
        public static final int water06 = 0x7f020201;
        public static final int water07 = 0x7f020202;
        public static final int denglong = 0x7f020160;
        
        //小怪物和小花的效果
        public static final int club01 = 0x7f02015c;
        public static final int club02 = 0x7f02015d;
        public static final int club1 = 0x7f02015e;
        public static final int club2 = 0x7f02015f;
        public static final int flower01 = 0x7f020169;
        public static final int flower02 = 0x7f02016a;
        public static final int flower1 = 0x7f02016b;
        public static final int flower2 = 0x7f02016c;
        
        //忍者鸡效果图
        public static final int ninjachicken = 0x7f0201c7;
        public static final int ninja00 = 0x7f0201bf;
        public static final int ninja01 = 0x7f0201c0;
        
        public static final int ninja02 = 0x7f0201c1;
        public static final int ninja03 = 0x7f0201c2;
        public static final int ninja04 = 0x7f0201c3;
        public static final int ninja05 = 0x7f0201c4;
        public static final int ninja06 = 0x7f0201c5;
        public static final int ninja07 = 0x7f0201c6;
        public static final int check_black_down01=0x7f0200bc;
        public static final int check_black_down02=0x7f0200bd;
        public static final int check_black_down03=0x7f0200be;
        public static final int check_black_down04=0x7f0200bf;
        public static final int check_black_down05=0x7f0200c0;
        public static final int check_black_down06=0x7f0200c1;
        public static final int check_black_down07=0x7f0200c2;
        public static final int check_black_down08=0x7f0200c3;
        public static final int check_black_up01=0x7f0200d4;
        public static final int check_black_up02=0x7f0200d5;
        public static final int check_black_up03=0x7f0200d6;
        public static final int check_black_up04=0x7f0200d7;
        public static final int check_black_up05=0x7f0200d8;
        public static final int check_black_up06=0x7f0200d9;
        public static final int check_black_up07=0x7f0200da;
        public static final int check_black_up08=0x7f0200db;
        public static final int check_black_left01=0x7f0200c4;
        public static final int check_black_left02=0x7f0200c5;
        public static final int check_black_left03=0x7f0200c6;
        public static final int check_black_left04=0x7f0200c7;
        public static final int check_black_left05=0x7f0200c8;
        public static final int check_black_left06=0x7f0200c9;
        public static final int check_black_left07=0x7f0200ca;
        public static final int check_black_left08=0x7f0200cb;
        public static final int check_black_right01=0x7f0200cc;
        public static final int check_black_right02=0x7f0200cd;
        public static final int check_black_right03=0x7f0200ce;
        public static final int check_black_right04=0x7f0200cf;
        public static final int check_black_right05=0x7f0200d0;
        public static final int check_black_right06=0x7f0200d1;
        public static final int check_black_right07=0x7f0200d2;
        public static final int check_black_right08=0x7f0200d3;   
        public static final int check_blue_down01=0x7f0200dc;
        public static final int check_blue_down02=0x7f0200dd;
        public static final int check_blue_down03=0x7f0200de;
        public static final int check_blue_down04=0x7f0200df;
        public static final int check_blue_down05=0x7f0200e0;
        public static final int check_blue_down06=0x7f0200e1;
        public static final int check_blue_down07=0x7f0200e2;
        public static final int check_blue_down08=0x7f0200e3;
        public static final int check_blue_up01=0x7f0200f4;
        public static final int check_blue_up02=0x7f0200f5;
        public static final int check_blue_up03=0x7f0200f6;
        public static final int check_blue_up04=0x7f0200f7;
        public static final int check_blue_up05=0x7f0200f8;
        public static final int check_blue_up06=0x7f0200f9;
        public static final int check_blue_up07=0x7f0200fa;
        public static final int check_blue_up08=0x7f0200fb;
        public static final int check_blue_left01=0x7f0200e4;
        public static final int check_blue_left02=0x7f0200e5;
        public static final int check_blue_left03=0x7f0200e6;
        public static final int check_blue_left04=0x7f0200e7;
        public static final int check_blue_left05=0x7f0200e8;
        public static final int check_blue_left06=0x7f0200e9;
        public static final int check_blue_left07=0x7f0200ea;
        public static final int check_blue_left08=0x7f0200eb;
        public static final int check_blue_right01=0x7f0200ec;
        public static final int check_blue_right02=0x7f0200ed;
        public static final int check_blue_right03=0x7f0200ee;
        public static final int check_blue_right04=0x7f0200ef;
        public static final int check_blue_right05=0x7f0200f0;
        public static final int check_blue_right06=0x7f0200f1;
        public static final int check_blue_right07=0x7f0200f2;
        public static final int check_blue_right08=0x7f0200f3;
        public static final int check_green_down01=0x7f0200fc;
        public static final int check_green_down02=0x7f0200fd;
        public static final int check_green_down03=0x7f0200fe;
        public static final int check_green_down04=0x7f0200ff;
        public static final int check_green_down05=0x7f020100;
        public static final int check_green_down06=0x7f020101;
        public static final int check_green_down07=0x7f020102;
        public static final int check_green_down08=0x7f020103;
        public static final int check_green_up01=0x7f020114;
        public static final int check_green_up02=0x7f020115;
        public static final int check_green_up03=0x7f020116;
        public static final int check_green_up04=0x7f020117;
        public static final int check_green_up05=0x7f020118;
        public static final int check_green_up06=0x7f020119;
        public static final int check_green_up07=0x7f02011a;
        public static final int check_green_up08=0x7f02011b;
        public static final int check_green_left01=0x7f020104;
        public static final int check_green_left02=0x7f020105;
        public static final int check_green_left03=0x7f020106;
        public static final int check_green_left04=0x7f020107;
        public static final int check_green_left05=0x7f020108;
        public static final int check_green_left06=0x7f020109;
        public static final int check_green_left07=0x7f02010a;
        public static final int check_green_left08=0x7f02010b;
        public static final int check_green_right01=0x7f02010c;
        public static final int check_green_right02=0x7f02010d;
        public static final int check_green_right03=0x7f02010e;
        public static final int check_green_right04=0x7f02010f;
        public static final int check_green_right05=0x7f020110;
        public static final int check_green_right06=0x7f020111;
        public static final int check_green_right07=0x7f020112;
        public static final int check_green_right08=0x7f020113;
        public static final int check_pink_down01=0x7f02011c;
        public static final int check_pink_down02=0x7f02011d;
        public static final int check_pink_down03=0x7f02011e;
        public static final int check_pink_down04=0x7f02011f;
        public static final int check_pink_down05=0x7f020120;
        public static final int check_pink_down06=0x7f020121;
        public static final int check_pink_down07=0x7f020122;
        public static final int check_pink_down08=0x7f020123;
        public static final int check_pink_up01=0x7f020134;
        public static final int check_pink_up02=0x7f020135;
        public static final int check_pink_up03=0x7f020136;
        public static final int check_pink_up04=0x7f020137;
        public static final int check_pink_up05=0x7f020138;
        public static final int check_pink_up06=0x7f020139;
        public static final int check_pink_up07=0x7f02013a;
        public static final int check_pink_up08=0x7f02013b;
        public static final int check_pink_left01=0x7f020124;
        public static final int check_pink_left02=0x7f020125;
        public static final int check_pink_left03=0x7f020126;
        public static final int check_pink_left04=0x7f020127;
        public static final int check_pink_left05=0x7f020128;
        public static final int check_pink_left06=0x7f020129;
        public static final int check_pink_left07=0x7f02012a;
        public static final int check_pink_left08=0x7f02012b;
        public static final int check_pink_right01=0x7f02012c;
        public static final int check_pink_right02=0x7f02012d;
        public static final int check_pink_right03=0x7f02012e;
        public static final int check_pink_right04=0x7f02012f;
        public static final int check_pink_right05=0x7f020130;
        public static final int check_pink_right06=0x7f020131;
        public static final int check_pink_right07=0x7f020132;
        public static final int check_pink_right08=0x7f020133;
        public static final int check_red_down01=0x7f02013c;
        public static final int check_red_down02=0x7f02013d;
        public static final int check_red_down03=0x7f02013e;
        public static final int check_red_down04=0x7f02013f;
        public static final int check_red_down05=0x7f020140;
        public static final int check_red_down06=0x7f020141;
        public static final int check_red_down07=0x7f020142;
        public static final int check_red_down08=0x7f020143;
        public static final int check_red_up01=0x7f020154;
        public static final int check_red_up02=0x7f020155;
        public static final int check_red_up03=0x7f020156;
        public static final int check_red_up04=0x7f020157;
        public static final int check_red_up05=0x7f020158;
        public static final int check_red_up06=0x7f020159;
        public static final int check_red_up07=0x7f02015a;
        public static final int check_red_up08=0x7f02015b;
        public static final int check_red_left01=0x7f020144;
        public static final int check_red_left02=0x7f020145;
        public static final int check_red_left03=0x7f020146;
        public static final int check_red_left04=0x7f020147;
        public static final int check_red_left05=0x7f020148;
        public static final int check_red_left06=0x7f020149;
        public static final int check_red_left07=0x7f02014a;
        public static final int check_red_left08=0x7f02014b;
        public static final int check_red_right01=0x7f02014c;
        public static final int check_red_right02=0x7f02014d;
        public static final int check_red_right03=0x7f02014e;
        public static final int check_red_right04=0x7f02014f;
        public static final int check_red_right05=0x7f020150;
        public static final int check_red_right06=0x7f020151;
        public static final int check_red_right07=0x7f020152;
        public static final int check_red_right08=0x7f020153;
        public static final int help_image01=0x7f02019a;
        public static final int help_image02=0x7f02019b;
        public static final int help_image03=0x7f02019c;
        public static final int help_guoguan=0x7f020199;
        //正确闪光
        public static final int flash_star_point01=0x7f020167;
        public static final int flash_star_point02=0x7f020168;
        //鸡图
        //粉红
        public static final int big_chicken_pink1=0x7f020050;
        public static final int big_chicken_pink2=0x7f020051;
        //绿色
        public static final int big_chicken_green1=0x7f02004e;
        public static final int big_chicken_green2=0x7f02004f;
        //蓝色
        public static final int big_chicken_blue1=0x7f02004c;
        public static final int big_chicken_blue2=0x7f02004d;
        //排行榜图片
        public static final int ranking_dialog_cancle=0x7f0201d0;
        public static final int ranking_dialog_cancle_down=0x7f0201d1;
        public static final int ranking_dialog_ok=0x7f0201d3;
        public static final int ranking_dialog_ok_down=0x7f0201d4;
        public static final int ranking_dialog_textbox=0x7f0201d5;
        public static final int ranking_dialog_up=0x7f0201d6;
        public static final int ranking_fpage=0x7f0201d7;
        public static final int ranking_fpage_down=0x7f0201d8;
        public static final int ranking_line=0x7f0201d9;
        public static final int ranking_npage=0x7f0201da;
        public static final int ranking_npage_down=0x7f0201db;
        public static final int ranking_refresh=0x7f0201dc;
        public static final int ranking_refresh_down=0x7f0201dd;
        public static final int ranking_row_other=0x7f0201e0;
        public static final int ranking_row_own=0x7f0201e1;
        public static final int bg_level_type01=0x7f02002f;
        public static final int bg_level_type02=0x7f020030;
        public static final int bg_level_type03=0x7f020031;
        public static final int bg_mainmune1=0x7f020033;
        public static final int bg_mainmune2=0x7f020034;
        public static final int ranking_rename=0x7f0201de;
        public static final int ranking_rename_down=0x7f0201df;
        public static final int paihang1=0x7f0201c8;
        public static final int paihang2=0x7f0201c9;
        public static final int music1=0x7f0201bb;
        public static final int music2=0x7f0201bc;
        public static final int music_close01=0x7f0201bd;
        public static final int music_close02=0x7f0201be;
        public static final int bg_btn_more01=0x7f02000e;
        public static final int bg_btn_more02=0x7f02000f;
        public static final int bg_btn_fpage=0x7f020005;
        public static final int bg_btn_npage=0x7f020014;
        public static final int bg_btn_nextlevel1=0x7f020012;
        public static final int bg_btn_nextlevel2=0x7f020013;
        public static final int bg_btn_refresh=0x7f020017;
        public static final int bg_btn_gamecompled_chooselevel=0x7f020007;
        public static final int bg_btn_chooselevel1=0x7f020003;
        public static final int bg_btn_chooselevel2=0x7f020004;
        public static final int bg_btn_gamecompled_gamecopled_nextlevel=0x7f020008;
        public static final int bg_btn_gamecompled_gamecopled_replay=0x7f020009;
        public static final int bg_btn_framego=0x7f020006;
        public static final int bg_btn_gamereplay1=0x7f02000b;
        public static final int bg_btn_gamereplay2=0x7f02000c;
        public static final int bg_btn_achive=0x7f020002;
        public static final int bg_btn_music=0x7f020010;
        public static final int bg_btn_music_off=0x7f020011;
        public static final int bg_btn_ranking_dialog_cancle=0x7f020015;
        public static final int bg_btn_ranking_dialog_ok=0x7f020016;
        public static final int bg_btn_rename=0x7f020018;
        public static final int bg_btn_replay_game=0x7f020019;
        public static final int help_image04_en=0x7f02019d;
        public static final int help_image04_zh=0x7f02019f;
        public static final int help_image04_ja=0x7f02019e;
        public static final int help_image05_en=0x7f0201a0;
        public static final int help_image05_zh=0x7f0201a2;
        public static final int help_image05_ja=0x7f0201a1;
        public static final int help_image06_en=0x7f0201a3;
        public static final int help_image06_zh=0x7f0201a5;
        public static final int help_image06_ja=0x7f0201a4;
        public static final int ranking_dialog_down=0x7f0201d2;
        public static final int translucent_background=0x7f020206;
        public static final int button_bg1=0x7f0200ba;
        public static final int button_bg2=0x7f0200bb;
        public static final int bigstar = 0x7f020081;
        public static final int leaf01=0x7f0201aa;
        public static final int leaf02=0x7f0201ab;
        public static final int bg_frame_lock=0x7f020209;
        public static final int bg_curent_c_star=0x7f02001f;
        public static final int bg_curent_level=0x7f020020;
        public static final int bg_gametoolbar=0x7f020029;
        public static final int game_toolbar_background=0x7f020208;
        public static final int frame_background=0x7f020207;
        public static final int bg_ranking_chose=0x7f020038;
        public static final int bg_ranking_normal=0x7f02003a;
        public static final int bg_ranking_dialog=0x7f020039;
        public static final int bg_curent_score=0x7f020021;
        
        public static final int big_pink_ege01=0x7f02005f;
        public static final int big_pink_ege02=0x7f020060;
        public static final int big_pink_ege03=0x7f020061;
        public static final int big_pink_ege04=0x7f020062;
        public static final int big_pink_ege05=0x7f020063;
        public static final int big_pink_ege06=0x7f020064;
        public static final int big_pink_ege07=0x7f020065;
        public static final int big_pink_ege08=0x7f020066;
        public static final int big_pink_ege09=0x7f020067;
        public static final int big_pink_ege10=0x7f020068;
        public static final int big_pink_ege11=0x7f020069;
        public static final int big_pink_ege12=0x7f02006a;
        public static final int big_pink_ege13=0x7f02006b;
        
        public static final int big_red_ege01=0x7f02006c;
        public static final int big_red_ege02=0x7f02006d;
        public static final int big_red_ege03=0x7f02006e;
        public static final int big_red_ege04=0x7f02006f;
        public static final int big_red_ege05=0x7f020070;
        public static final int big_red_ege06=0x7f020071;
        public static final int big_red_ege07=0x7f020072;
        public static final int big_red_ege08=0x7f020073;
        public static final int big_red_ege09=0x7f020074;
        public static final int big_red_ege10=0x7f020075;
        public static final int big_red_ege11=0x7f020076;
        public static final int big_red_ege12=0x7f020077;
        public static final int big_red_ege13=0x7f020078;
        
        public static final int big_blue_ege01=0x7f02003f;
        public static final int big_blue_ege02=0x7f020040;
        public static final int big_blue_ege03=0x7f020041;
        public static final int big_blue_ege04=0x7f020042;
        public static final int big_blue_ege05=0x7f020043;
        public static final int big_blue_ege06=0x7f020044;
        public static final int big_blue_ege07=0x7f020045;
        public static final int big_blue_ege08=0x7f020046;
        public static final int big_blue_ege09=0x7f020047;
        public static final int big_blue_ege10=0x7f020048;
        public static final int big_blue_ege11=0x7f020049;
        public static final int big_blue_ege12=0x7f02004a;
        public static final int big_blue_ege13=0x7f02004b;
        
        public static final int big_green_ege01=0x7f020052;
        public static final int big_green_ege02=0x7f020053;
        public static final int big_green_ege03=0x7f020054;
        public static final int big_green_ege04=0x7f020055;
        public static final int big_green_ege05=0x7f020056;
        public static final int big_green_ege06=0x7f020057;
        public static final int big_green_ege07=0x7f020058;
        public static final int big_green_ege08=0x7f020059;
        public static final int big_green_ege09=0x7f02005a;
        public static final int big_green_ege10=0x7f02005b;
        public static final int big_green_ege11=0x7f02005c;
        public static final int big_green_ege12=0x7f02005d;
        public static final int big_green_ege13=0x7f02005e;
        
        public static final int blue_ege01=0x7f020083;
        public static final int blue_ege02=0x7f020084;
        public static final int blue_ege03=0x7f020085;
        public static final int blue_ege04=0x7f020086;
        public static final int blue_ege05=0x7f020087;
        public static final int blue_ege06=0x7f020088;
        
        public static final int green_ege01=0x7f020193;
        public static final int green_ege02=0x7f020194;
        public static final int green_ege03=0x7f020195;
        public static final int green_ege04=0x7f020196;
        public static final int green_ege05=0x7f020197;
        public static final int green_ege06=0x7f020198;
        
        public static final int pink_ege01=0x7f0201ca;
        public static final int pink_ege02=0x7f0201cb;
        public static final int pink_ege03=0x7f0201cc;
        public static final int pink_ege04=0x7f0201cd;
        public static final int pink_ege05=0x7f0201ce;
        public static final int pink_ege06=0x7f0201cf;
        
        public static final int red_ege01=0x7f0201e2;
        public static final int red_ege02=0x7f0201e3;
        public static final int red_ege03=0x7f0201e4;
        public static final int red_ege04=0x7f0201e5;
        public static final int red_ege05=0x7f0201e6;
        public static final int red_ege06=0x7f0201e7;
        
        public static final int big_star01=0x7f020079;
        public static final int big_star02=0x7f02007a;
        public static final int big_star03=0x7f02007b;
        public static final int big_star04=0x7f02007c;
        public static final int big_star05=0x7f02007d;
        public static final int big_star06=0x7f02007e;
        public static final int big_star07=0x7f02007f;
        public static final int big_star08=0x7f020080;
        
        public static final int frame2=0x7f020171;
        public static final int frame3=0x7f020176;
        
        public static final int frame2_green00=0x7f020172;
        public static final int frame3_pink00=0x7f020177;
        public static final int scale_tile01=0x7f0201ea;
        public static final int scale_tile02=0x7f0201eb;
        public static final int frame3other01=0x7f02017b;
        public static final int frame3other02=0x7f02017c;
        public static final int frame3other03=0x7f02017d;
        public static final int frame3other04=0x7f02017e;
        public static final int easy=0x7f020166;
        
        public static final int lightyellow01=0x7f0201ae;
        public static final int lightyellow02=0x7f0201af;
        public static final int lightyellow03=0x7f0201b0;
        public static final int lightyellow04=0x7f0201b1;
        public static final int lightyellow05=0x7f0201b2;
        public static final int lightyellow06=0x7f0201b3;
        public static final int lightyellow07=0x7f0201b4;
        
        public static final int gallery_photo_1=0x7f020181;
        public static final int gallery_photo_2=0x7f020182;
        public static final int gallery_photo_3=0x7f020183;
        public static final int lader_down00=0x7f0201a8;
        public static final int lader_down01=0x7f0201a9;
        public static final int mainmenu_help1=0x7f0201b9;
        public static final int mainmenu_help2=0x7f0201ba;
        
        public static final int icon=0x7f0201a6;
        
      public static final int scence_guoguan=0x7f0201ec;
      public static final int time_guoguan=0x7f0201fa;//闹钟
    }
    public static final class id {
    	//mainmenu
        public static final int mainmenu_start_game=0x7f0a0066;
        public static final int mainmenu_cloub_layout=0x7f0a005f;
        public static final int mainmenu_clob1=0x7f0a0060;
        public static final int mainmenu_clob2=0x7f0a0061;
        public static final int iv_mainmenu_logo=0x7f0a0062;
        public static final int big_chicken_green=0x7f0a0063;
        public static final int big_chicken_pink=0x7f0a0064;
        public static final int big_chicken_blue=0x7f0a0065;
        //gallery
        public static final int gallery_item_text=0x7f0a0031;
        public static final int frame1_red=0x7f0a0026;
        public static final int frame_denglong1=0x7f0a002e;
        public static final int frame_denglong2=0x7f0a002f;
        public static final int frame_gallery_background=0x7f0a0030;
        public static final int llFrame1=0x7f0a0025;
        public static final int llFrame2=0x7f0a0028;
        public static final int llFrame3=0x7f0a002b;
        public static final int beg_img=0x7f0a0022;
        public static final int defeat_img=0x7f0a0036;
        public static final int leveldefeat_dilog_title=0x7f0a0037;
        public static final int defeat_restart=0x7f0a0039;
        public static final int defeat_chooselevel=0x7f0a0038;
        //gamemain
        public static final int gamemain=0x7f0a003a;
        //gametoolbar
        public static final int gametoolbar=0x7f0a003b;
        public static final int tv_level=0x7f0a003c;
        public static final int tv_starcount=0x7f0a003d;
        public static final int tv_levescore=0x7f0a003e;
        public static final int llstar=0x7f0a003f;
        public static final int time_little_star1=0x7f0a0040;
        public static final int time_little_star2=0x7f0a0041;
        public static final int time_little_star3=0x7f0a0042;
        public static final int tv_time=0x7f0a0043;
        public static final int btn_pause=0x7f0a0044;//也放到了toolbar上面
        public static final int game_time_bg=0x7f0a0049;
        
        public static final int game_help=0x7f0a0045;
        public static final int game_help_bg=0x7f0a0046;
        public static final int game_help_zi=0x7f0a0047;
        
        public static final int game_time=0x7f0a0048;
        public static final int game_time_zi=0x7f0a004a;
        //gamecomplted
        public static final int gamecompled_layout=0x7f0a004b;
        public static final int iv_gameCompled_leftdoor=0x7f0a004c;
        public static final int iv_gameCompled_rightdoor=0x7f0a004d;
        public static final int layout_gamecomple_denlong=0x7f0a004e;
        public static final int iv_gamecompled_denglong=0x7f0a004f;
        public static final int gamecompled_chooselevel=0x7f0a0058;
        public static final int gamecompled_restart=0x7f0a0059;
        public static final int gamecompled_continue=0x7f0a005a;
        //dialog_levelcompleted
        public static final int levelcompleteddialog_dilog_title=0x7f0a0050;
        public static final int complted_dialog=0x7f0a0051;
        public static final int iv_gameover=0x7f0a0052;
        public static final int iv_Congratulate=0x7f0a0053;
        public static final int iv_bigstart1=0x7f0a0055;
        public static final int iv_bigstart2=0x7f0a0056;
        public static final int iv_bigstart3=0x7f0a0057;
        public static final int levelcompleteddialog_levelscore=0x7f0a0054;
      //Dialog pop
        public static final int rl_dialogpause=0x7f0a0017;
        public static final int iv_bg_pop=0x7f0a0018;
        public static final int btn_continue=0x7f0a001a;
        public static final int btn_gamemusic=0x7f0a001b;
        public static final int btn_gamerestart=0x7f0a001c;
        public static final int btn_gamehelp=0x7f0a001d;
        public static final int btn_Close=0x7f0a0021;
        public static final int btn_pause_close=0x7f0a0019;
        
        
        //exit
        public static final int leaf_1=0x7f0a006d;
        public static final int leaf_2=0x7f0a006e;
        public static final int leaf_3=0x7f0a006f;
        
        public static final int game_exit_cancle=0x7f0a0023;
        public static final int game_exit_yes=0x7f0a0024;
        public static final int btn_yes=0x7f0a0015;
        public static final int btn_no=0x7f0a0016;
        
        
        //关卡选择页面
      public static final int btn_credits_tochooce_level=0x7f0a0002;
      public static final int btn_frame1=0x7f0a0027;
      public static final int btn_frame2=0x7f0a002a;
      public static final int btn_frame3=0x7f0a002d;
      public static final int frame2_green=0x7f0a0029;
      public static final int frame3_pink=0x7f0a002c;
      public static final int gallery_lock=0x7f0a0035;
      public static final int tv_frame =0x7f0a0032;
      public static final int tv_frame_total_score=0x7f0a0033;
      public static final int tv_frame_total_star=0x7f0a0034;
      
        //mainmenu
        public static final int btn_menu_help=0x7f0a006b;
        public static final int btn_menu_credits=0x7f0a006a;
        public static final int btn_Exit=0x7f0a006c;
        public static final int btn_Shezhi=0x7f0a0067;
        public static final int btn_Help=0x7f0a0068;
        public static final int btn_music=0x7f0a0069;
        public static final int credits_page=0x7f0a0000;
        public static final int credits_title=0x7f0a0004;
        public static final int credits_levels_completed_title=0x7f0a0005;
        public static final int credits_levels_completed_context=0x7f0a0007;
        public static final int credits_levels_completed_total=0x7f0a0008;
        public static final int credits_stars_completed_title=0x7f0a0006;
        public static final int credits_stars_completed_context=0x7f0a0009;
        public static final int credits_stars_completed_total=0x7f0a000a;
        public static final int credits_unlocked_title=0x7f0a000b;
        public static final int credits_unlocked_context=0x7f0a000d;
        public static final int created_unlockted_total=0x7f0a000e;
        public static final int credits_total_score_title=0x7f0a000c;
        public static final int credits_total_score_context=0x7f0a000f;
        public static final int achievements_page=0x7f0a0003;
        public static final int achievements_title=0x7f0a0001;
        public static final int dlg_et_name=0x7f0a0010;
        public static final int btnPositive =0x7f0a0011;
        public static final int btnNegative =0x7f0a0012;
        public static final int tvShowContent =0x7f0a0013;
        public static final int tvShowContent_1 =0x7f0a0014;
        public static final int tvTitle = 0x7f0a001e;
        public static final int tvTitle_1 = 0x7f0a001f;
        public static final int tvContent = 0x7f0a0020;
        //引导页面
        public static final int help_video=0x7f0a005b;
        public static final int btn_totalgame_more=0x7f0a007e;
        public static final int btn_totalgame_achive=0x7f0a007d;
        
        public static final int compledstring=0x7f0a007c;
        
        public static final int adLayout =0x7f0a0078;//广告视图id
        
        public static final int tvRanking=0x7f0a0079;//名列
        public static final int tvName=0x7f0a007a;//姓名
        public static final int tvScore=0x7f0a007b;//分数
        public static final int tvSelfInfo=0x7f0a0075;

        public static final int scrollLayout=0x7f0a005d;//滑动控件
        public static final int bg_levechoose=0x7f0a005c;//关卡大背景视图
        public static final int tv_pageinfo=0x7f0a0074;//页码信息
        public static final int btn_lastpage=0x7f0a0073;//上一页按钮
        public static final int btn_nextpage=0x7f0a0076;//下一页按钮
        public static final int btnRefresh=0x7f0a0077;//上传更新排名按钮
        public static final int lvRanking=0x7f0a0071;//排名列表数据显示
        public static final int btnChangeName=0x7f0a0072;//修改姓名按钮
        public static final int layDot=0x7f0a005e;//圆点布局
        public static final int webview=0x7f0a0070;
      
    }
    public static final class layout {
        public static final int credits=0x7f030001;
        public static final int achiements=0x7f030000;
        public static final int game_compledted_dialog=0x7f03000a;
        public static final int gamemain=0x7f03000c;
        public static final int game_defeat_dialog=0x7f03000b;
        public static final int gametoolbar=0x7f03000d;
        public static final int mainmenu_page=0x7f030011;
        
        
        public static final int exit_game_dialog=0x7f030007;
        public static final int dialog_sohu=0x7f030006;
        public static final int dialog_back=0x7f030004;
        public static final int dialog_pause=0x7f030005;
        public static final int main=0x7f030010;
        public static final int dialog=0x7f030003;
        public static final int ranking=0x7f030013;
        public static final int rankingrow=0x7f030014;
        public static final int leve_page=0x7f03000f;
        //引导页面
        public static final int help_vedio=0x7f03000e;
        //总游戏完成了
        public static final int totalgamecompled_page=0x7f030016;
        //开机画面
        public static final int splash_page=0x7f030015;
        public static final int frame_page=0x7f030008;
        //gallery设置
        public static final int gallery__item=0x7f030009;
        //浏览器
        public static final int myweb=0x7f030012;
        
        public static final int debug_page=0x7f030002;
    }
    public static final class raw {
        public static final int addscore =0x7f050000;
        //背景音乐
        public static final int beijing1=0x7f050001;
        public static final int beijing2=0x7f050002;
        public static final int beijing3=0x7f050003;
        public static final int chickbtn=0x7f050004;
        //出弹出对话框时声音
        public static final int dialogshow=0x7f050005;
        public static final int eat_star0=0x7f050009;
        public static final int eat_star2=0x7f05000a;
        public static final int eat_small_egg=0x7f050007;
        public static final int eat_star=0x7f050008;
        public static final int door_open=0x7f050006;
        public static final int get_big_ege=0x7f05000c;
        public static final int faile=0x7f05000b;
        public static final int onlader=0x7f05000d;
        public static final int sound11 = 0x7f050010;
        public static final int sound14 = 0x7f050011;
        public static final int sound15 = 0x7f050012;
        public static final int sound16 = 0x7f050013;
        public static final int sound17 = 0x7f050014;
        public static final int sound5 = 0x7f050015;
        public static final int star = 0x7f050016;
        public static final int work_over = 0x7f050019;
        public static final int success = 0x7f050017;
        
        public static final int touch = 0x7f050018;//声音，点击
        public static final int opening_sound = 0x7f05000e;//声音，开场
        public static final int renzhexiaoji3_01 = 0x7f05000f;
        
    }
    public static final class string {
        public static final int app_name=0x7f070001;
        public static final int hello =0x7f070000;
        public static final int mainmenu_Play = 0x7f070002;
        public static final int mainmenu_Achievement = 0x7f070003;
        public static final int mainmenu_Credits = 0x7f070004;
        public static final int mainmenu_Exit = 0x7f070005;
        public static final int mainmenu_mainmenu=0x7f070006;

        public static final int level001=0x7f070063;
        public static final int level002=0x7f070064;
        public static final int level003=0x7f070065;
        public static final int level004=0x7f070066;
        public static final int level005=0x7f070067;
        public static final int level006=0x7f070068;
        //get parm
        public static final int url_get=0x7f070069;
        public static final int url_set=0x7f07006a;
        public static final int url_changename=0x7f07006b;
        //排行
        public static final int title_ranking=0x7f07006c;
        public static final int title_name=0x7f07006d;
        public static final int title_brainage=0x7f07006e;
        public static final int rename=0x7f07006f;
        public static final int refresh=0x7f070070;
        public static final int newplayer=0x7f070071;
        public static final int connerror=0x7f070073;
        public static final int getscore=0x7f070072;
        public static final int ranking=0x7f070074;
        public static final int editname=0x7f070075;
        public static final int inputname=0x7f070076;
        public static final int positive=0x7f070077;
        public static final int negative=0x7f070078;
        
        public static final int url_help=0x7f070007;
        public static final int app_url=0x7f07007b;
        public static final int gamename=0x7f070079;
        public static final int sort=0x7f07007a;
        // levels name of frame 1
        public static final int frame01level00=0x7f070008;
        public static final int frame01level01=0x7f070009;
        public static final int frame01level02=0x7f07000a;
        public static final int frame01level03=0x7f07000b;
        public static final int frame01level04=0x7f07000c;
        public static final int frame01level05=0x7f07000d;
        public static final int frame01level06=0x7f07000e;
        public static final int frame01level07=0x7f07000f;
        public static final int frame01level08=0x7f070010;
        public static final int frame01level09=0x7f070011;
        public static final int frame01level10=0x7f070012;
        public static final int frame01level11=0x7f070013;
        public static final int frame01level12=0x7f070014;
        public static final int frame01level13=0x7f070015;
        public static final int frame01level14=0x7f070016;
        public static final int frame01level15=0x7f070017;
        public static final int frame01level16=0x7f070018;
        public static final int frame01level17=0x7f070019;
        public static final int frame01level18=0x7f07001a;
        public static final int frame01level19=0x7f07001b;
        public static final int frame01level20=0x7f07001c;
        public static final int frame01level21=0x7f07001d;
        public static final int frame01level22=0x7f07001e;
        public static final int frame01level23=0x7f07001f;
        public static final int frame01level24=0x7f070020;
        public static final int frame01level25=0x7f070021;
        public static final int frame01level26=0x7f070022;
        public static final int frame01level27=0x7f070023;
        public static final int frame01level28=0x7f070024;
        public static final int frame01level29=0x7f070025;
        public static final int frame01level30=0x7f070026;
        //frame2
        public static final int frame02level01=0x7f070027;
        public static final int frame02level02=0x7f070028;
        public static final int frame02level03=0x7f070029;
        public static final int frame02level04=0x7f07002a;
        public static final int frame02level05=0x7f07002b;
        public static final int frame02level06=0x7f07002c;
        public static final int frame02level07=0x7f07002d;
        public static final int frame02level08=0x7f07002e;
        public static final int frame02level09=0x7f07002f;
        public static final int frame02level10=0x7f070030;
        public static final int frame02level11=0x7f070031;
        public static final int frame02level12=0x7f070032;
        public static final int frame02level13=0x7f070033;
        public static final int frame02level14=0x7f070034;
        public static final int frame02level15=0x7f070035;
        public static final int frame02level16=0x7f070036;
        public static final int frame02level17=0x7f070037;
        public static final int frame02level18=0x7f070038;
        public static final int frame02level19=0x7f070039;
        public static final int frame02level20=0x7f07003a;
        public static final int frame02level21=0x7f07003b;
        public static final int frame02level22=0x7f07003c;
        public static final int frame02level23=0x7f07003d;
        public static final int frame02level24=0x7f07003e;
        public static final int frame02level25=0x7f07003f;
        public static final int frame02level26=0x7f070040;
        public static final int frame02level27=0x7f070041;
        public static final int frame02level28=0x7f070042;
        public static final int frame02level29=0x7f070043;
        public static final int frame02level30=0x7f070044;
        //frame3
        
        public static final int frame03level01=0x7f070045;
        public static final int frame03level02=0x7f070046;
        public static final int frame03level03=0x7f070047;
        public static final int frame03level04=0x7f070048;
        public static final int frame03level05=0x7f070049;
        public static final int frame03level06=0x7f07004a;
        public static final int frame03level07=0x7f07004b;
        public static final int frame03level08=0x7f07004c;
        public static final int frame03level09=0x7f07004d;
        public static final int frame03level10=0x7f07004e;
        public static final int frame03level11=0x7f07004f;
        public static final int frame03level12=0x7f070050;
        public static final int frame03level13=0x7f070051;
        public static final int frame03level14=0x7f070052;
        public static final int frame03level15=0x7f070053;
        public static final int frame03level16=0x7f070054;
        public static final int frame03level17=0x7f070055;
        public static final int frame03level18=0x7f070056;
        public static final int frame03level19=0x7f070057;
        public static final int frame03level20=0x7f070058;
        public static final int frame03level21=0x7f070059;
        public static final int frame03level22=0x7f07005a;
        public static final int frame03level23=0x7f07005b;
        public static final int frame03level24=0x7f07005c;
        public static final int frame03level25=0x7f07005d;
        public static final int frame03level26=0x7f07005e;
        public static final int frame03level27=0x7f07005f;
        public static final int frame03level28=0x7f070060;
        public static final int frame03level29=0x7f070061;
        public static final int frame03level30=0x7f070062;
        public static final int totalgamecompled=0x7f07007c;
    }
    public static final class style {
    	//主菜单，里面的大按钮
        public static final int manmenu_big_btn_style=0x7f090003;
        public static final int text_normal=0x7f090004;
      //对话框
        public static final int MyDialog=0x7f090002;
        public static final int Theme_billing_dialog=0x7f090001;
        public static final int dialog=0x7f090000;
        public static final int Dialog= 0x7f090005;
}
    public static final class styleable {
        public static final int Gallery1_android_galleryItemBackground=0;
        public static final int[] Gallery1={android.R.attr.galleryItemBackground};
        public static final int LabelView_text = 0x00000000;
        public static final int LabelView_textColor = 0x00000001;
        public static final int LabelView_textSize = 0x00000002;
        public static final int[] LabelView = {0x7f010000, 0x7f010001, 0x7f010002};
        //MyPreference
        public static final int TogglePrefAttrs_android_preferenceLayoutChild = 0x00000000;
        public static final int[] TogglePrefAttrs = { android.R.attr.preferenceLayoutChild };
    }
}
