/*
 * Defines as int constants the synclink command words, a priority scale, decimal codes for local
 * events such as BLE state changes and list refreshes, and a few string keys. Most commands come
 * as a request and a response, and the response is usually the request plus one (0x0101 login
 * request, 0x0102 response); notifications and a few requests stand alone. Command words are
 * grouped by high byte: 0x02 holds library queries, 0x03 playback, play mode and volume, 0x05
 * files, favourites and recent play, and 0x07 and 0x08 network storage and general operations. All
 * values are compile-time constants, so they can serve as switch case labels.
 */
package com.lorvivik.eddictcontrol.synclink;

/**
 * Every field is implicitly public, static and final, and a class implementing this interface can
 * use them without qualification.
 */
public interface SynclinkConstants {

    /**********************************************************************************************/
    /*********************************         SYNCLINK相关变量      ********************************/
    /**********************************************************************************************/

    int SL_INVAL_VAL = 0x0;
    //高优先级为小值，低优先为大值
    int SL_PRIORITY_HIGHEST = 0x00;

    /**
     * The levels rise by 0x20 (32) from 0x00 to 0x60. SL_INVAL_VAL and SL_PRIORITY_HIGHEST are
     * both 0, so a zero priority cannot be told apart from the invalid value by number alone.
     */
    int SL_PRIORITY_HIGHER = 0x20;

    int SL_PRIORITY_COMMON = 0x40;

    int SL_PRIORITY_LOWER = 0x60;

    /**
     * 0x7F (127) is the largest 7-bit value and only 0x1F above SL_PRIORITY_LOWER, so every level
     * fits in 7 bits.
     */
    int SL_PRIORITY_LOWEST = 0x7F;

    /**********************************************************************************************/
    /*********************************         命令字定义              ********************************/
    /**********************************************************************************************/

    //应答
    int SL_COMMON_RESP = 0x0100;

    //登录
    int SL_LOGIN_REQ = 0x0101;
    /**
     * Login uses its own response code rather than SL_COMMON_RESP (0x0100): 0x0101 + 1 = 0x0102.
     */
    int SL_LOGIN_RESP = 0x0102;

    //登出
    int SL_LOGOUT_REQ = 0x0103;
    int SL_LOGOUT_RESP = 0x0104;

    //通用消息
    int SL_NORMAL_REQ = 0x0801;
    int SL_NORMAL_RESP = 0x0802;

    //设置播放列表参数
    int SL_PLAYING_SET_REQ = 0x0803;
    int SL_PLAYING_SET_RESP = 0x0804;

    /**
     * 设置当前播放组和条目
     */
    int SL_PLAYING_ITEM_SET_REQ = 0x0805;
    int SL_PLAYING_ITEM_SET_RESP = 0x0806;

    //恢复出厂设置
    int SL_RESTORE_FACTORY_REQ = 0x075F;
    /**
     * Request plus one still holds here even though the low byte goes from 0x5F to 0x60: 0x075F +
     * 1 = 0x0760.
     */
    int SL_RESTORE_FACTORY_RESP = 0x0760;

    //控制服务器命令
    int SL_CONTROL_SERVER_REQ = 0x0763;
    int SL_CONTROL_SERVER_RESP = 0x0764;

    int SL_UPDATE_VERSION_REQ = 0x0765;
    int SL_UPDATE_VERSION_RESP = 0x0766;

    //音乐控制服务
    int SL_MUSIC_CONTROL_SERVICE = 0x0767;
    int SL_MUSIC_CONTROL_SERVICE_RESP = 0x0768;

    //多资源的新增,删除和查询
    int SL_MINE_FAV_REQ = 0x0769;
    /**
     * The response is the request plus one in hex, 0x69 + 1 = 0x6A, so it is 0x076A and not
     * 0x0770.
     */
    int SL_MINE_FAV_RESP = 0x076A;

    //change the device mode
    int SL_CLASS_OP_REQ = 0x0752;
    int SL_CLASS_OP_RESP = 0x0753;

    int SL_GET_DEVICEINFO_REQ = 0x0621;
    /**
     * These two are the only command words in the 0x06xx range.
     */
    int SL_GET_DEVICEINFO_RESP = 0x0622;

    int SL_GET_PLAY_QUEUE_REQ = 0x0321;
    /**
     * Sits in the 0x03 range right after SL_MESSAGE_NOTIFY (0x0320) and before the play-status
     * codes 0x0323 to 0x0325; it is a different command from SL_SET_PLAY_QUEUE_REQ (0x074B).
     */
    int SL_GET_PLAY_QUEUE_RESP = 0x0322;

    //获取推荐画像请求(各个详细项)
    int SL_GET_ALL_HR_REQ = 0x0508;
    //获取推荐画像响应(各个详细项)
    int SL_GET_ALL_HR_RESP = 0x0509;

    //获取收藏画像请求(各个详细项)
    int SL_GET_ALL_FAV_REQ = 0x050A;
    //获取收藏画像响应(各个详细项)
    int SL_GET_ALL_FAV_RESP = 0x050B;

    //重置数据库
    int SL_RESET_DATABASE_REQ = 0x0810;
    int SL_RESET_DATABASE_RESP = 0x0811;

    /**
     * 播放歌曲
     **/
    int SL_STREAM_PLAY_REQ = 0x0761;
    int SL_STREAM_PLAY_RESP = 0x0762;

    /**
     * 获取播放列表的索引id
     */
    int SL_GET_PLAY_LIST_IDX_REQ = 0x0401;
    /**
     * The 0x04xx range holds only the index pair and the item pair, 0x0401 to 0x0404.
     */
    int SL_GET_PLAY_LIST_IDX_RESP = 0x0402;

    /**
     * 获取播放列表的条目
     */
    int SL_GET_PLAYLIST_LIST_REQ = 0x0403;
    int SL_GET_PLAYLIST_LIST_RESP = 0x0404;

    int SL_ADD_FAVOR_REQ = 0x0514;
    int SL_ADD_FAVOR_RESP = 0x0515;

    int SL_ADD_PLAYLIST_REQ = 0x0516;
    int SL_ADD_PLAYLIST_RESP = 0x0517;

    /**
     * 扫描进度通知--服务器主动发送
     */
    int SL_LIBRARY_SCAN_NOTIF = 0x0809;

    /**
     * 获取智库
     **/
    int SL_LIBRARY_ROOT_REQ = 0x0807;
    /**
     * The scan progress notification SL_LIBRARY_SCAN_NOTIF takes the next value, 0x0809, directly
     * after this pair.
     */
    int SL_LIBRARY_ROOT_RESP = 0x0808;

    /**
     * 库操作
     **/
    int SL_LIBRARY_ENTER_OPERATION_REQ = 0x0814;
    /**
     * The enter variant (0x0814/0x0815) and the NORMAL variant (0x0812/0x0813) are separate pairs,
     * each response being its own request plus one.
     */
    int SL_LIBRARY_ENTER_OPERATION_RESP = 0x0815;
    /**
     * NORMAL - 库操作
     **/
    int SL_LIBRARY_OPERATION_REQ = 0x0812;
    int SL_LIBRARY_OPERATION_RESP = 0x0813;

    /**
     * 读取扫描配置
     **/
    int SL_GET_SCAN_CONFIG_REQ = 0x080C;
    int SL_GET_SCAN_CONFIG_RESP = 0x080D;

    /**
     * 设置扫描配置
     **/
    int SL_SET_SCAN_CONFIG_REQ = 0x080E;
    int SL_SET_SCAN_CONFIG_RESP = 0x080F;

    /**
     * 声卡映射关系
     **/
    int SL_SOUNDCARD_REQ = 0x080A;
    int SL_SOUNDCARD_RESP = 0x080B;

    /**
     * 语言包传输
     **/
    int SL_LANGUAGE_RESP = 0x0817;

    /**
     * UPNP/DLNA加载设备
     **/
    int SL_UPNP_START_LOAD_REQ = 0x0818;
    //搜索之后的设备通知(UPNP、DLNA、SMB)
    int SL_GET_SMB_LIST_NOTIF = 0x072E;
    //搜索UPNP/DLNA/SMB设备
    int SL_GET_SMB_LIST_REQ = 0x0728;
    /**
     * Results of this search arrive as SL_GET_SMB_LIST_NOTIF, whose value 0x072E lies above this
     * pair and SL_SET_SMB_INFO (0x072A/0x072B).
     */
    int SL_GET_SMB_LIST_RESP = 0x0729;
    //上次扫描库记录(UPNP/DLNA)
    int SL_GET_SMB_LIST_HISTORY_REQ = 0x0819;
    //获取SMB的cue信息
    int Sl_GET_SMB_CUE_REQ = 0x081A;
    /**
     * This response does not follow the plus-one rule: it is 0x082A, which is 0x10 above the
     * request 0x081A.
     */
    int Sl_GET_SMB_CUE_RESQ = 0x082A;
    //进入SMB
    int SL_ENTER_SMB_REQ = 0x0732;
    int SL_ENTER_SMB_RESP = 0x0733;
    //自己访问链接，进入分享列表
    int SL_ENTER_SMB_LOGO_REQ = 0x0816;
    //进入UPNP
    int SL_ENTER_UPNP_REQ = 0x0734;
    /**
     * The SMB and UPNP enter pairs take four consecutive values, 0x0732 to 0x0735.
     */
    int SL_ENTER_UPNP_RESP = 0x0735;

    int SL_HEART_BEAT_REQ = 0x0700;
    /**
     * The heartbeat pair holds the lowest values in the 0x07 range.
     */
    int SL_HEART_BEAT_RESP = 0x0701;

    /**********************************************************************************************/
    /*********************************         命令定义             **********************************/
    /**********************************************************************************************/


    /*********************************       查询命令     **********************************/

    //获取所有歌曲
    int SL_GET_ALL_SONG_REQ = 0x0201;
    /**
     * Every query in this block lies in the 0x02xx range. Up to the genre list pair
     * (0x0212/0x0213), each response is its request plus one, and 0x020F and 0x0211 are
     * notifications with no request.
     */
    int SL_GET_ALL_SONG_RESP = 0x0202;

    //按路径浏览
    int SL_BROWSE_PATH_REQ = 0x0203;
    int SL_BROWSE_PATH_RESP = 0x0204;

    //获取专辑列表
    int SL_GET_ALBUM_LIST_REQ = 0x0205;
    int SL_GET_ALBUM_LIST_RESP = 0x0206;

    //获取歌手列表
    int SL_GET_ARTIST_LIST_REQ = 0x0207;
    int SL_GET_ARTIST_LIST_RESP = 0x0208;

    //获取作曲家列表
    int SL_GET_COMPOSER_LIST_REQ = 0x0209;
    int SL_GET_COMPOSER_LIST_RESP = 0x020A;

    //开始更新歌曲
    int SL_START_UPDATE_SONGS_REQ = 0x020B;
    int SL_START_UPDATE_SONGS_RESP = 0x020C;

    //停止更新歌曲
    int SL_STOP_UPDATE_SONGS_REQ = 0x020D;
    int SL_STOP_UPDATE_SONGS_RESP = 0x020E;

    //更新中通告
    int SL_UPDATING_NOTIFY = 0x020F;

    //更新完成通告
    int SL_FINISH_UPDATE_NOTIFY = 0x0211;

    //获取分类列表
    int SL_GET_GENRE_LIST_REQ = 0x0212;
    int SL_GET_GENRE_LIST_RESP = 0x0213;

    //按歌手获取专辑
    int SL_GET_ALBUM_BY_ARTIST_REQ = 0x0214;
    /**
     * Responses for albums by artist, composer and genre break the plus-one rule: requests 0x0214,
     * 0x0215 and 0x0216 are answered by 0x0230, 0x0231 and 0x0232, so the response cannot be
     * worked out from the request.
     */
    int SL_GET_ALBUM_BY_ARTIST_RESP = 0x0230;

    //按作曲家获取专辑
    int SL_GET_ALBUM_BY_COMPOSER_REQ = 0x0215;
    int SL_GET_ALBUM_BY_COMPOSER_RESP = 0x0231;

    //按分类获取专辑
    int SL_GET_ALBUM_BY_GENRE_REQ = 0x0216;
    int SL_GET_ALBUM_BY_GENRE_RESP = 0x0232;

    //按分类获取歌曲
    int SL_GET_SONG_LIST_BY_GENRE_REQ = 0x0219;
    /**
     * 0x0219 is answered by 0x0220, not 0x021A; the digits look consecutive, but the hex gap is 7.
     */
    int SL_GET_SONG_LIST_BY_GENRE_RESP = 0x0220;

    //按专辑获取歌曲
    int SL_GET_SONG_LIST_BY_ALBUM_REQ = 0x0221;
    /**
     * From here to 0x022C the plus-one rule holds again, from 0x0221/0x0222 through 0x022B/0x022C.
     */
    int SL_GET_SONG_LIST_BY_ALBUM_RESP = 0x0222;

    //按歌手获取歌曲
    int SL_GET_SONG_LIST_BY_ARTIST_REQ = 0x0223;
    int SL_GET_SONG_LIST_BY_ARTIST_RESP = 0x0224;

    //按歌手和专辑获取歌曲
    int SL_GET_SONG_LIST_BY_ARTIST_ALBUM_REQ = 0x0225;
    int SL_GET_SONG_LIST_BY_ARTIST_ALBUM_RESP = 0x0226;

    //按作曲家获取歌曲
    int SL_GET_SONG_LIST_BY_COMPOSER_REQ = 0x0227;
    int SL_GET_SONG_LIST_BY_COMPOSER_RESP = 0x0228;

    //按作曲家和专辑获取歌曲
    int SL_GET_SONG_LIST_BY_COMPOSER_ALBUM_REQ = 0x0229;
    int SL_GET_SONG_LIST_BY_COMPOSER_ALBUM_RESP = 0x022A;

    //按分类和专辑获取歌曲
    int SL_GET_SONG_LIST_BY_GENRE_ALBUM_REQ = 0x022B;
    int SL_GET_SONG_LIST_BY_GENRE_ALBUM_RESP = 0x022C;

    //按播放列表获取歌曲
    int SL_GET_SONG_LIST_BY_PLAYLIST_REQ = 0x022D;
    /**
     * 0x022D is answered by 0x022F, which skips 0x022E, a value no constant here uses.
     */
    int SL_GET_SONG_LIST_BY_PLAYLIST_RESP = 0x022F;

    /**********************************************************************************************/
    /*********************************         通告 ********************************************/
    /**********************************************************************************************/

    //刷新通告
    int SL_REFRESH_NOTIFY = 0x0519;


    //通用消息通告
    int SL_MESSAGE_NOTIFY = 0x0320;

    //获取当前播放信息
    int SL_GET_PLAY_INFO_REQ = 0x030B;
    /**
     * Request, response and notification take three consecutive values, 0x030B to 0x030D, as the
     * play-status codes do with 0x0323 to 0x0325.
     */
    int SL_GET_PLAY_INFO_RESP = 0x030C;
    //获取当前播放信息通告
    int SL_GET_PLAY_INFO_NOTIFY = 0x030D;

    //获取播放状态
    int SL_GET_PLAY_STATUS_REQ = 0x0323;
    int SL_GET_PLAY_STATUS_RESP = 0x0324;
    //播放状态通告
    int SL_GET_PLAY_STATUS_NOTIFY = 0x0325;


    /**
     * BLE相关
     **/
    int MESSAGE_CLEAR_DATA = 128;
    /**
     * MESSAGE_ codes are decimal and form their own numbering. Together they fill 101 to 129 with
     * no gap or repeat, plus 808 (0x0328), and none of them equals any command word, so a new code
     * inside 101 to 129 would collide with an existing one.
     */
    int MESSAGE_STATE_CHANGE = 101;

    int MESSAGE_WRITE = 103;
    int MESSAGE_READ = 102;

    int MESSAGE_DEVICE = 104;
    int MESSAGE_LOGGED = 108;
    int MESSAGE_LOGOUT = 109;
    int MESSAGE_ERROR = 808;
    int MESSAGE_STOP_SCAN_BLE = 106;


    int MESSAGE_TOAST = 105;

    int MESSAGE_UPDATE_ALL_MUSIC_LIST = 111;//更新所有歌曲列表
    int MESSAGE_UPDATE_ARTIST_LIST = 120;//更新歌手列表
    int MESSAGE_UPDATE_GENRE_LIST = 123;//更新分类列表
    int MESSAGE_UPDATE_ALBUM_LIST = 118;//更新专辑列表
    int MESSAGE_UPDATE_ALBUM_SONG_LIST = 119;//更新专辑内歌曲列表
    int MESSAGE_UPDATE_ALL_MUSIC_BY_ARTIST = 121;//专辑歌手内歌曲列表
    int MESSAGE_UPDATE_ALBUM_LIST_BY_ARTIST = 122;//歌手专辑列表
    /**
     * The numbers of these local codes do not derive from the command words: 112 here has no
     * numeric link to SL_GET_PLAY_INFO_NOTIFY (0x030D).
     */
    int MESSAGE_CURRENT_MEDIA_INFO = 112; //更新当前播放的歌曲信息
    int MESSAGE_PLAY_STATUS = 113;    //更新播放状态信息
    int MESSAGE_UPDATE_FILE_LIST = 117;
    int MESSAGE_UPDATE_PLAYLISTINFO_LIST = 125;
    int MESSAGE_UPDATE_ALL_MUSIC_BY_PLAYLIST = 126;
    int MESSAGE_UPDATE_BLE_LIST = 107;
    int MESSAGE_UPDATE_RECENT_MUSIC_LIST = 116; //更新最近播放列表
    int MESSAGE_UPDATE_FAVORITE_MUSIC_LIST = 115; //更新我的收藏列表
    int MESSAGE_UPDATE_HR_MUSIC_LIST = 114;//更新推荐列表
    int MESSAGE_UPDATE_PLAY_QUEUE_MUSIC_LIST = 110; //更新最近一次播放保存列表
    int MESSAGE_FAVORITE_MUSIC = 124; //操作收藏列表
    int MESSAGE_SORT_TYPE = 127;
    /**
     * 129 is unrelated in value to SL_CUR_PLAY_TIME_NOTIFY (0x030E).
     */
    int MESSAGE_CUR_PLAY_TIME_NOTIFY = 129;

    String SYNC_LINK = "syncLink";
    int SYNC_LINK_NOTIFICATION_ID = 10000;
    /**
     * PLAY_LIST, FOLDER and AUDIO are 1, 4 and 8, each a single distinct bit. OR-ing them, for
     * example 1 | 8 = 9, gives a value from which each type can be read back with AND.
     */
    int SYNC_LINK_PLAY_LIST = 1;
    int SYNC_LINK_FOLDER = 4;
    int SYNC_LINK_AUDIO = 8;
    // Key names
    String CONNECTED_DEVICE = "connected_device";
    String CONNECTED_DEVICE_ADDRESS = "connected_device_address";

    String TOAST = "toast";

    //////////////////////////////////////////////////////////////////////////////
    //文件下载
    int SL_GET_FILE_REQ = 0x0501;
    int SL_GET_FILE_RESP = 0x0502;

    //取消文件下载
    int SL_CANCEL_FILE_REQ = 0x503;
    /**
     * 0x503 is the same value as 0x0503, because leading zeros in a hex literal do not change it.
     * The same applies to the short-form literals below.
     */
    int SL_CANCEL_FILE_RESP = 0x0504;

    //调用者获取内存信息
    int SL_GET_MEMORY_INFO_REQ = 0x505;
    int SL_GET_MEMORY_INFO_RESP = 0x506;

    //内存变化通知
    int SL_GET_MEMORY_INFO_NOTIFY = 0x507;

    //获取最近播放
    int SL_GET_RECENTPLAY_REQ = 0x50C;
    /**
     * Recent play takes three consecutive values: request 0x050C, response 0x050D and notification
     * 0x050E.
     */
    int SL_GET_RECENTPLAY_RESP = 0x50D;

    //最近播放变化通知
    int SL_GET_RECENTPLAY_NOTIF = 0x50E;

    //请求播放器清理设定好的目录,比如云盘和收藏list
    int SL_CLEAR_DATA_NOTIFY = 0x51F;

    //设置收藏
    int SL_SET_FAVOR_REQ = 0x0512;
    //收藏通告
    int SL_FAVOR_NOTIFY = 0x0513;

    //播放列表操作
    int SL_PLAYLIST_OP = 0x0518;

    //提示通告
    int SL_PROMPT_NOTIFY = 0x051A;

    //取消消息
    int SL_CANCEL_MESSAGE_REQ = 0x051B;

    //排序方式
    int SL_GET_SORT_TYPE_REQ = 0x051C;
    /**
     * Sort type has get, set and notify codes (0x051C to 0x051E) but no response code.
     */
    int SL_SET_SORT_TYPE_REQ = 0x051D;
    int SL_SORT_TYPE_NOTIFY = 0x051E;

    //////////////////////////////////////////////////////////////////////////////
    //音量调整
    int SL_SET_VOLUME_REQ = 0x0308;
    int SL_SET_VOLUME_RESP = 0x0309;

    //获取音量信息
    int SL_GET_VOLUME_INFO_REQ = 0x306;
    /**
     * The volume codes fill 0x0306 to 0x030A: get pair 0x0306/0x0307, set pair 0x0308/0x0309, then
     * notification 0x030A.
     */
    int SL_GET_VOLUME_INFO_RESP = 0x307;

    //音量变化通告
    int SL_VOLUME_INFO_NOTIFY = 0x30A;

    //DIVIC端主动停止
    int SL_SYNCLINK_PAUSED = 0x0521;

    //////////////////////////////////////////////////////////////////////////////
    //播放模式
    int SL_GET_PLAY_MODE_REQ = 0x0301;
    /**
     * Play mode takes 0x0301 to 0x0305: get pair, set pair, then notification.
     */
    int SL_GET_PLAY_MODE_RESP = 0x0302;

    //设置播放模式
    int SL_SET_PLAY_MODE_REQ = 0x0303;
    int SL_SET_PLAY_MODE_RESP = 0x0304;

    //设置播放模式
    int SL_SET_PLAY_MODE_NOTIFY = 0x0305;

    //////////////////////////////////////////////////////////////////////////////
    //对歌曲的操作：播放（停止），暂停（恢复），上一首，下一首，循环切换
    int SL_PLAY_CONTROL_REQ = 0x0313;
    int SL_PLAY_CONTROL_RESP = 0x0314;

    /**
     * Play control ends with its own notification, giving three consecutive values 0x0313 to
     * 0x0315.
     */
    int SL_PLAY_CONTROL_NOTIFY = 0x0315;

    //拖动播放进度条
    int SL_PLAY_SEEK_REQ = 0x0316;
    int SL_PLAY_SEEK_RESP = 0x0317;

    //通知调用者播放进度等信息(长连接)
    int SL_CUR_PLAY_TIME_NOTIFY = 0x030E;

    //停了调用者的播放进度通知(长连接)
    int SL_DISABLE_PLAYTIME_NOTIFY_REQ = 0x030F;
    /**
     * The disable pair (0x030F/0x0310) and the enable pair (0x0311/0x0312) sit directly above
     * SL_CUR_PLAY_TIME_NOTIFY (0x030E).
     */
    int SL_DISABLE_PLAYTIME_NOTIFY_RESP = 0x0310;

    //开启设备端的播发进度通知(长连接)
    int SL_ENABLE_PLAYTIME_NOTIFY_REQ = 0x0311;
    int SL_ENABLE_PLAYTIME_NOTIFY_RESP = 0x0312;

    //提供调用者url
    int SL_PLAY_URL_REQ = 0x0318;
    /**
     * The answer to this request is a notification code, 0x0319, rather than a _RESP code.
     */
    int SL_PLAY_URL_NOTIFY = 0x0319;

    //启动UPNP
    int SL_GET_START_UPNP_REQ = 0x0736;
    int SL_GET_START_UPNP_RESP = 0x0737;

    ////////////////////////////////////////////////////////////////////////////

    //重设SMB操作方式
    int SL_SET_OPERATION_REQ = 0x0738;
    int SL_SET_OPERATION_RESP = 0x0739;

    //网络库操作通知
    int SL_SET_OPERATION_NOTIF = 0x73A;

    //设置远程设备共享方式
    int SL_SET_OPEN_MODE_REQ = 0x073B;
    int SL_SET_OPEN_MODE_RESP = 0x073C;

    //获取芝士播放流token
    int SL_GET_STREAM_TOKEN_REQ = 0x073E;
    int SL_GET_STREAM_TOKEN_RESP = 0x073F;

    //设置芝士播放流登录
    int SL_SET_STREAM_LOGIN_REQ = 0x0740;
    int SL_SET_STREAM_LOGIN_RESP = 0x0741;

    //获取百度音乐数据
    int SL_GET_BAIDU_DATA_REQ = 0x0742;
    int SL_GET_BAIDU_DATA_RESP = 0x0743;

    //获取百度音乐播放地址
    int SL_GET_BAIDU_PLAY_REQ = 0x0744;
    int SL_GET_BAIDU_PLAY_RESP = 0x0745;

    //获取下载信息
    int SL_GET_DOWNLOAD_INFO_REQ = 0x0746;
    int SL_GET_DOWNLOAD_INFO_RESP = 0x0747;

    //主动下载信息通告(下载状态/下载进度...)
    int SL_GET_DOWNLOAD_INFO_NOTIF = 0x0748;

    //配置首选保存路径
    int SL_GET_SAVE_PATH_REQ = 0x0749;
    int SL_GET_SAVE_PATH_RESP = 0x074A;

    //以播放列表的形式配置播放队列
    int SL_SET_PLAY_QUEUE_REQ = 0x074B;
    int SL_SET_PLAY_QUEUE_RESP = 0x074C;

    //保存搜索历史****
    int SL_SAVE_SEARCH_HISTORY_REQ = 0x074D;
    int SL_SAVE_SEARCH_HISTORY_RESP = 0x074E;

    //获取芝存天空数据
    int SL_GET_IO_REQ = 0x0724;
    /**
     * SL_GET_IO (0x0724/0x0725) and SL_SET_IO (0x0754/0x0755) differ in value by exactly 0x30.
     */
    int SL_GET_IO_RESP = 0x0725;
    //添加UPNP设备
    int SL_ADD_SMB_DEVICE_REQ = 0x072C;
    int SL_ADD_SMB_DEVICE_RESP = 0x072D;
    //删除UPNP设备
    int SL_DEL_SMB_DEVICE_REQ = 0x0730;
    int SL_DEL_SMB_DEVICE_RESP = 0x0731;

    //存储信息获取
    int SL_GET_STORAGE_REQ = 0x0777;
    /**
     * The storage pair holds the highest values in the 0x07 range.
     */
    int SL_GET_STORAGE_RESP = 0x0778;

    //云盘
    int SL_GET_CLOUD_REQ = 0x0726;
    int SL_GET_CLOUD_RESP = 0x0727;

    //设置云盘操作
    int SL_SET_IO_REQ = 0x0754;
    int SL_SET_IO_RESP = 0x0755;

    //智能菜单
    int SL_GET_MENU_REQ = 0x0710;
    int SL_GET_MENU_RESP = 0x0711;

    //搜索列表(音乐库/云盘/芝存天空)
    int SL_GET_SEARCH_HISTORY_REQ = 0x0720;
    int SL_GET_SEARCH_HISTORY_RESP = 0x0721;

    //特定搜索(音乐库/云盘/芝存天空/远程设备)
    int SL_GET_SEARCH_REQ = 0x0722;
    int SL_GET_SEARCH_RESP = 0x0723;
    //保存文件****
    int SL_SET_ITEM_REQ = 0x0758;
    int SL_SET_ITEM_RESP = 0x0759;

    //读取文件****
    int SL_GET_ITEM_REQ = 0x075A;
    int SL_GET_ITEM_RESP = 0x075B;

    //系统访问****
    int SL_SYSTEM_SET_REQ = 0x0756;
    int SL_SYSTEM_SET_RESP = 0x0757;

    //获取系统时间
    int SL_GET_DATETIME_REQ = 0x075C;
    int SL_GET_DATETIME_RESP = 0x075D;
    //////////////////////////////////////////////////////////////////////////////

    //我的收藏操作*****
    int SL_PLAYLIST_OP_REQ = 0x0750;
    /**
     * SL_PLAYLIST_OP_REQ (0x0750) and SL_PLAYLIST_OP (0x0518) are different values, so they cannot
     * stand in for each other.
     */
    int SL_PLAYLIST_OP_RESP = 0x0751;

    //收藏单曲
    int SL_GET_COLLECT_SINGLE_REQ = 0x0712;
    int SL_GET_COLLECT_SINGLE_RESP = 0x0713;

    //收藏歌手
    int SL_GET_COLLECT_ARTIST_REQ = 0x0714;
    int SL_GET_COLLECT_ARTIST_RESP = 0x0715;

    //收藏专辑
    int SL_GET_COLLECT_ALBUM_REQ = 0x0716;
    int SL_GET_COLLECT_ALBUM_RESP = 0x0717;

    //收藏列表
    int SL_GET_COLLECT_PLAYLIST_REQ = 0x0718;
    /**
     * The four collect pairs fill 0x0712 to 0x0719 without gaps, each response being its request
     * plus one.
     */
    int SL_GET_COLLECT_PLAYLIST_RESP = 0x0719;
    //////////////////////////////////////////////////////////////////////////

    //设置SMB信息
    int SL_SET_SMB_INFO_REQ = 0x072A;
    /**
     * 0x072A/0x072B sits between the SMB list pair (0x0728/0x0729) and the add-device pair
     * (0x072C/0x072D).
     */
    int SL_SET_SMB_INFO_RESP = 0x072B;
}
