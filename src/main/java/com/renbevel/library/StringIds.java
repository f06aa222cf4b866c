/*
 * Holds a table of named int IDs as public static fields. There are no methods; the class only
 * supplies values for other code to read by name.
 */
package com.renbevel.library;

/**
 * The fields are not final, so they are not compile-time constants. Every read sees the current
 * value, and any code can reassign one for all readers. Entries are listed by name, not by value,
 * so neighbouring lines rarely hold neighbouring numbers.
 */
public final class StringIds {
    /**
     * aboutTitle takes 2131165332, and the six about item entries follow it, from 2131165333 for
     * first to 2131165338 for six. Each content entry sits six above its item: aboutfirstitem
     * 2131165333 pairs with aboutfirstcontent 2131165339, and aboutsixitem 2131165338 with
     * aboutsixcontent 2131165344.
     */
    public static int aboutTitle = 2131165332;
    public static int aboutfirstcontent = 2131165339;
    public static int aboutfirstitem = 2131165333;
    public static int aboutfivecontent = 2131165343;
    public static int aboutfiveitem = 2131165337;
    public static int aboutfourcontent = 2131165342;
    public static int aboutfouritem = 2131165336;
    public static int aboutsecondcontent = 2131165340;
    public static int aboutseconditem = 2131165334;
    public static int aboutsixcontent = 2131165344;
    public static int aboutsixitem = 2131165338;
    public static int aboutthirdcontent = 2131165341;
    public static int aboutthirditem = 2131165335;
    /**
     * aboutus shares the about prefix, but its value, 2131165235, lies outside the 2131165332 to
     * 2131165344 run of the other about entries.
     */
    public static int aboutus = 2131165235;
    public static int accept = 2131165203;
    public static int acceptNotice = 2131165218;
    public static int activityNotStart = 2131165328;
    public static int addfavouritefile = 2131165265;
    public static int addfavouriteload = 2131165263;
    public static int addfavouriteok = 2131165264;
    public static int address = 2131165350;
    public static int all = 2131165251;
    /**
     * appCrash, 2131165314, opens an unbroken run through activityNotStart at 2131165328. It
     * continues with the three feedback_ entries at 2131165329 to 2131165331, which end just below
     * aboutTitle.
     */
    public static int appCrash = 2131165314;
    /**
     * app_name holds the smallest value in the table, 2131165184; the largest is errcode_unknown,
     * 2131165376.
     */
    public static int app_name = 2131165184;
    public static int appsupport = 2131165348;
    public static int area = 2131165232;
    public static int attention = 2131165357;
    public static int back = 2131165246;
    public static int cancel = 2131165239;
    public static int canceloff = 2131165306;
    /**
     * checkUpdate, 2131165278, opens an unbroken run up to donotUpdateNow at 2131165291. In value
     * order it covers newApp, updateTip, detectAppUpdate, leastApp, noAppUpdate, updateNow,
     * startDownload, downLoading, downloadFail, downloadSuccess, process and install.
     */
    public static int checkUpdate = 2131165278;
    public static int choseEmail = 2131165292;
    public static int city = 2131165193;
    public static int close = 2131165313;
    public static int confirm_install_hint = 2131165353;
    public static int copybelongto = 2131165349;
    public static int createFolderError = 2131165243;
    public static int customerLoginText = 2131165295;
    public static int del_pic = 2131165363;
    public static int delete = 2131165262;
    public static int deleteFavouriteConfirm = 2131165266;
    public static int delete_all = 2131165358;
    public static int deleting = 2131165275;
    public static int detectAppUpdate = 2131165281;
    public static int ditch = 2131165189;
    public static int donotUpdateNow = 2131165291;
    /**
     * downLoading and downloading differ only in letter case but are separate fields, 2131165286
     * and 2131165276. Java names are case sensitive, so a wrong capital silently picks the other
     * entry.
     */
    public static int downLoading = 2131165286;
    public static int download = 2131165253;
    public static int downloadCenter = 2131165254;
    public static int downloadConfirm = 2131165272;
    public static int downloadFail = 2131165287;
    public static int downloadSuccess = 2131165288;
    public static int downloadTip = 2131165273;
    public static int downloading = 2131165276;
    /**
     * The drop_down_list entries form one run. Header default, pull, release and loading take
     * 2131165195 to 2131165198, and footer default, loading and no more take 2131165199 to
     * 2131165201.
     */
    public static int drop_down_list_footer_default_text = 2131165199;
    public static int drop_down_list_footer_loading_text = 2131165200;
    public static int drop_down_list_footer_no_more_text = 2131165201;
    public static int drop_down_list_header_default_text = 2131165195;
    public static int drop_down_list_header_loading_text = 2131165198;
    public static int drop_down_list_header_pull_text = 2131165196;
    public static int drop_down_list_header_release_text = 2131165197;
    public static int email = 2131165347;
    public static int enroll = 2131165370;
    /**
     * In value order the four errcode entries are success 2131165373, cancel 2131165374, deny
     * 2131165375 and unknown 2131165376, unlike their listing by name.
     */
    public static int errcode_cancel = 2131165374;
    public static int errcode_deny = 2131165375;
    public static int errcode_success = 2131165373;
    public static int errcode_unknown = 2131165376;
    public static int exit = 2131165204;
    public static int exitApp = 2131165244;
    public static int exiting = 2131165356;
    public static int favourite = 2131165259;
    public static int fax = 2131165346;
    public static int feedbackContent = 2131165307;
    public static int feedbackTab = 2131165228;
    public static int feedbackTitle = 2131165308;
    public static int feedback_link_way = 2131165331;
    public static int feedback_suggstion = 2131165330;
    public static int feedback_telephone_hint = 2131165329;
    public static int fileNotExist = 2131165277;
    public static int filename = 2131165190;
    public static int firstPage = 2131165250;
    public static int forum = 2131165220;
    public static int goLottery = 2131165371;
    public static int grade = 2131165301;
    public static int hasNoMoreDatasError = 2131165327;
    public static int hb_settingCenter = 2131165211;
    public static int hb_zixun = 2131165212;
    public static int helpTab = 2131165229;
    public static int install = 2131165290;
    public static int isCheckInternet = 2131165321;
    public static int launcherError = 2131165240;
    public static int leastApp = 2131165282;
    public static int leastPage = 2131165249;
    public static int linkDBError = 2131165237;
    public static int loadConvenientServiceError = 2131165319;
    public static int loadMore = 2131165311;
    public static int loadNoInternet = 2131165320;
    public static int loadServiceDatasError = 2131165322;
    public static int loading = 2131165247;
    /**
     * login 2131165369, enroll 2131165370, goLottery 2131165371 and prizeRecords 2131165372 are
     * consecutive and sit just below the errcode run.
     */
    public static int login = 2131165369;
    public static int loginError = 2131165317;
    public static int loginSuccess = 2131165318;
    public static int mediaIdleError = 2131165242;
    public static int mediaMountError = 2131165241;
    public static int micropaperTab = 2131165230;
    public static int more = 2131165293;
    public static int moreTab = 2131165225;
    public static int more_wonderful = 2131165269;
    public static int mypoints = 2131165255;
    public static int mywendaoTab = 2131165226;
    public static int newApp = 2131165279;
    public static int noAppUpdate = 2131165283;
    /**
     * noDatasError, noDatasErrorR and noDatasErrorORNetError hold the consecutive values
     * 2131165323, 2131165324 and 2131165325.
     */
    public static int noDatasError = 2131165323;
    public static int noDatasErrorORNetError = 2131165325;
    public static int noDatasErrorR = 2131165324;
    public static int noTreasureError = 2131165326;
    public static int noneFile = 2131165274;
    public static int not = 2131165271;
    public static int noticeTitle = 2131165217;
    public static int ok = 2131165270;
    public static int otherAccount = 2131165305;
    public static int palmhall = 2131165234;
    public static int paperFlash = 2131165231;
    public static int paperTab = 2131165219;
    public static int password = 2131165298;
    /**
     * passwordConfirm, 2131165355, is a different field from passwordconfirm, 2131165299, which
     * sits right after password at 2131165298. The two names differ only by a capital C.
     */
    public static int passwordConfirm = 2131165355;
    public static int passwordError = 2131165315;
    public static int passwordconfirm = 2131165299;
    public static int personalCenter = 2131165294;
    public static int pic = 2131165364;
    public static int pinglun = 2131165209;
    public static int placeSelect = 2131165309;
    public static int pleaseSelect = 2131165248;
    public static int please_login = 2131165360;
    public static int points = 2131165302;
    public static int preview = 2131165304;
    public static int prizeRecords = 2131165372;
    public static int process = 2131165289;
    public static int productCodeFlash = 2131165194;
    public static int protocol_title = 2131165202;
    /**
     * The three pull_to_refresh_footer labels use 2131165205 to 2131165207, with release lowest.
     * The four plain pull_to_refresh labels use 2131165213 to 2131165216 in the order pull,
     * release, refreshing, tap.
     */
    public static int pull_to_refresh_footer_pull_label = 2131165206;
    public static int pull_to_refresh_footer_refreshing_label = 2131165207;
    public static int pull_to_refresh_footer_release_label = 2131165205;
    public static int pull_to_refresh_pull_label = 2131165213;
    public static int pull_to_refresh_refreshing_label = 2131165215;
    public static int pull_to_refresh_release_label = 2131165214;
    public static int pull_to_refresh_tap_label = 2131165216;
    /**
     * purpose1 and purpose2 hold the adjacent values 2131165351 and 2131165352.
     */
    public static int purpose1 = 2131165351;
    public static int purpose2 = 2131165352;
    public static int read = 2131165252;
    public static int refresh = 2131165233;
    public static int register = 2131165354;
    public static int rss = 2131165256;
    public static int rssSure = 2131165310;
    public static int rssTab = 2131165223;
    public static int search = 2131165260;
    public static int searchTab = 2131165224;
    public static int see_clazz = 2131165268;
    public static int see_shop = 2131165267;
    public static int selectCustomer = 2131165303;
    public static int send = 2131165258;
    public static int sendError = 2131165312;
    /**
     * send_sucess, 2131165361, is one below send_failed, 2131165362, though it is listed after it.
     */
    public static int send_failed = 2131165362;
    public static int send_sucess = 2131165361;
    public static int serviceTab = 2131165227;
    public static int service_process = 2131165191;
    public static int share = 2131165257;
    public static int share_dialog_title = 2131165359;
    public static int share_loading = 2131165368;
    public static int shortCut = 2131165245;
    public static int signin = 2131165300;
    public static int sinaweibo = 2131165221;
    public static int souce = 2131165208;
    public static int startDownload = 2131165285;
    public static int sure = 2131165238;
    public static int telephone = 2131165345;
    public static int tip = 2131165236;
    public static int topic = 2131165261;
    public static int topicTab = 2131165222;
    public static int updateNow = 2131165284;
    public static int updateTip = 2131165280;
    public static int userLoginText = 2131165296;
    public static int username = 2131165297;
    public static int usernameError = 2131165316;
    /**
     * verify_yes holds the lower value of the pair, 2131165366, and verify_no the higher,
     * 2131165367.
     */
    public static int verify_no = 2131165367;
    public static int verify_yes = 2131165366;
    public static int vidio = 2131165365;
    public static int wxapp_id = 2131165192;
    /**
     * zhuangfa, the last field by name, holds 2131165210, one above pinglun at 2131165209.
     */
    public static int zhuangfa = 2131165210;
}
