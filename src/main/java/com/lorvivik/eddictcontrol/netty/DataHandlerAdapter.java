/*
 * Decodes framed messages from a connected device on a Netty channel and routes each one by its
 * type code. Each frame starts with a 12-byte little-endian header (serial number, type, body
 * size). channelRead copies the body out, releases the buffer and parses the body into the
 * matching SyncLinkMsg message. It then updates the shared SyncInstance playback state, forwards
 * the result through NettyData callbacks keyed by the type, or posts an EventBus event. Shortly
 * after the channel becomes active a device-info request is sent; its reply fills
 * SyncInstance.connectInfo, syncs the app language and notifies the AdapterDelegate. Idle events
 * trigger a heartbeat through sendData, which writes on the last context this handler saw.
 */
package com.lorvivik.eddictcontrol.netty;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.util.Log;

import com.lorvivik.eddictcontrol.SLCApplication;
import com.lorvivik.eddictcontrol.broadcast.NsdInfo;
import com.lorvivik.eddictcontrol.synclink.SyncInstance;
import com.lorvivik.eddictcontrol.synclink.SyncLinkMsg;
import com.lorvivik.eddictcontrol.utils.KLog;
import com.lorvivik.eddictcontrol.utils.MessageEvent;
import com.lorvivik.eddictcontrol.utils.SPUtils;
import com.lorvivik.eddictcontrol.utils.SongDetail;
import com.lorvivik.eddictcontrol.utils.ThirdAppUtils;
import com.lorvivik.eddictcontrol.utils.ToastUtil;

import io.netty.buffer.ByteBuf;
import io.netty.channel.Channel;
import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelFutureListener;
import io.netty.channel.ChannelHandler;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.handler.timeout.IdleState;
import io.netty.handler.timeout.IdleStateEvent;
import io.netty.util.ReferenceCountUtil;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.ByteOrder;

import org.greenrobot.eventbus.EventBus;

/**
 * Sharable lets one instance sit in several pipelines, but every callback overwrites
 * channelHandlerContext, so sendData always targets whichever channel fired an event most
 * recently.
 */
@ChannelHandler.Sharable
public class DataHandlerAdapter extends SimpleChannelInboundHandler {
    /**
     * Last context passed to any callback of this handler. It is null until the first event, and
     * sendData refuses to write while it is null.
     */
    private ChannelHandlerContext channelHandlerContext;
    private final static String TAG = "DataHandlerAdapter";
    /**
     * Optional listener for connect and disconnect; every use checks it for null, so leaving it
     * unset only skips the notifications.
     */
    private AdapterDelegate delegate;
    private final SyncInstance chatClient;
/**
 * Bound to the main looper, so the delayed device-info request below runs on the main thread
 * rather than on the Netty event loop.
 */
private Handler mHandler=new Handler(Looper.getMainLooper());
    public DataHandlerAdapter() {
        chatClient = SyncInstance.getInstance();
    }

    /**
     * Can be called at any time; the value is read only when a disconnect or a 1570 reply arrives.
     */
    public void setDelegate(AdapterDelegate delegate) {
        this.delegate = delegate;
    }

    /**
     * Does not report the connection to the delegate here; that happens only once the device-info
     * reply (type 1570) is parsed in channelRead.
     */
    @Override
    public void channelActive(final ChannelHandlerContext ctx) {
        this.channelHandlerContext = ctx;
        String remoteAdress = ((InetSocketAddress) ctx.channel().remoteAddress()).getAddress().getHostAddress();
        // ask the device for its info shortly after the connection is up
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                SyncLinkMsg.GetDeviceInfoReq deviceInfoReq = SyncLinkMsg.GetDeviceInfoReq.newBuilder().build();
                // Sent through NettyShare rather than this context, 80 ms after activation; the
                // body is an empty request built with no fields set.
                NettyShare.write(1569, deviceInfoReq.toByteArray());
            }
        },80);

    }

    @Override
    public void channelInactive(ChannelHandlerContext ctx) {
        this.channelHandlerContext = ctx;
        String remoteAdress = ((InetSocketAddress) ctx.channel().remoteAddress()).getAddress().getHostAddress();
        Log.e(TAG, "连接断开");
        if (delegate != null) {
            delegate.onDisconnect(remoteAdress);
        }
    }

    /**
     * Overrides the inbound read directly, so each buffer is decoded and released here instead of
     * going through channelRead0. Protobuf parse failures throw an IOException out of this method
     * after the buffer has already been released.
     */
    @Override
    public void channelRead(ChannelHandlerContext ctx, Object msg) throws IOException {
        this.channelHandlerContext = ctx;

        ByteBuf bb = (ByteBuf) msg;

        if (bb.readableBytes() <= 0) {
            ctx.fireChannelRead(msg); //supply to next handler if msg was not consumed.
        }

        // header: serial number, message type and body size, little endian
        bb = bb.order(ByteOrder.LITTLE_ENDIAN);
        // The three header reads consume 12 bytes; readerIndex then points at the first body byte.
        int pkgSN = bb.readInt();
        int pkgType = bb.readInt();
        int pkgSize = bb.readInt();
        int readableSize = bb.readableBytes();
        // A frame whose body is not fully present is dropped, not buffered. Example: a 20-byte
        // buffer leaves 8 bytes after the header; a declared pkgSize of 10 fails this check and
        // the bytes are discarded, while a pkgSize of 8 passes.
        if (bb.readableBytes() < pkgSize) {
            ReferenceCountUtil.release(msg);
            return;
        }
        // The body is copied into a plain array so the pooled buffer can be released before
        // parsing. Any bytes after pkgSize are left unread and freed with the buffer.
        byte[] msgBuf = new byte[pkgSize];
        bb.readBytes(msgBuf);
        ReferenceCountUtil.release(msg);
        // Type 1793 carries a GetPlayInfoResp and updates both the play status and the stored
        // SongDetail.
        if (pkgType == 1793) {
            SyncLinkMsg.GetPlayInfoResp playInfoResp = SyncLinkMsg.GetPlayInfoResp.parseFrom(msgBuf);
            // While a third-party app is playing, the reported status is taken as is. Otherwise a
            // track with timeEnd 0 is treated as stopped whatever status the device sent.
            if (ThirdAppUtils.isThirdPlaying()) {
                KLog.i(playInfoResp.getPlaystatus() + "");
                SyncInstance.getInstance().setPlayStatus(playInfoResp.getPlaystatus());
            } else {
                if (playInfoResp.getInfo().getTimeEnd() == 0) {
                    SyncInstance.getInstance().setPlayStatus(SyncLinkMsg.ControlType.STOP_SONG);
                } else {
                    SyncInstance.getInstance().setPlayStatus(playInfoResp.getPlaystatus());
                }
            }
            SongDetail detail = SongDetail.getPlayInfo(playInfoResp.getInfo());
            SongDetail initialInfo = SyncInstance.getInstance().getPlayInfo();
            // The badge is compared against the SongDetail already stored. On a change, the old
            // object's badge is patched and a "badge_change" event is posted before the new detail
            // replaces it on the next line.
            if (initialInfo != null && detail != null&&initialInfo.badge!=detail.badge)
            {
                initialInfo.badge=detail.badge;
                EventBus.getDefault().post(new MessageEvent("badge_change"));

            }
            // Stores a second SongDetail built from the same info, not the detail object compared
            // above.
            SyncInstance.getInstance().setPlayInfo(SongDetail.getPlayInfo(playInfoResp.getInfo()));


        } else if (pkgType == 788 || pkgType == 789) {
            // Types 788 and 789 share one PlayControlNotify format. The stored status ends as
            // PLAY_SONG or STOP_SONG when those controls arrive, and any other control value is
            // stored as PAUSE_SONG.
            SyncLinkMsg.PlayControlNotify controlNotify = SyncLinkMsg.PlayControlNotify.parseFrom(msgBuf);
            SyncInstance.getInstance().setPlayStatus(controlNotify.getControl());
            KLog.e("11播放状态:" + controlNotify.getControl());
            if (controlNotify.getControl() == SyncLinkMsg.ControlType.PLAY_SONG) {
                SyncInstance.getInstance().setPlayStatus(SyncLinkMsg.ControlType.PLAY_SONG);
            } else if (controlNotify.getControl() == SyncLinkMsg.ControlType.STOP_SONG) {
                SyncInstance.getInstance().setPlayStatus(SyncLinkMsg.ControlType.STOP_SONG);
            } else {
                SyncInstance.getInstance().setPlayStatus(SyncLinkMsg.ControlType.PAUSE_SONG);
            }

        } else if (pkgType == 775 || pkgType == 778) {
            // For 775 and 778 only the inner volume info is forwarded, keyed by the original type
            // so listeners can tell the two apart.
            SyncLinkMsg.GetVolumeInfoResp volumeInfo = SyncLinkMsg.GetVolumeInfoResp.parseFrom(msgBuf);
            NettyData.getInstance().oneIntOneObjCallback(pkgType, volumeInfo.getVolInfo());

        } else {
            // Each case parses the body into the message class that type uses and forwards it with
            // pkgType as the key. Several types reuse one class, for example GetSongsListResp for
            // 514, 544, 548, 559, 1293 and 1811, so listeners must check the key rather than the
            // object's class.
            switch (pkgType) {
                case 514: {
                    SyncLinkMsg.GetSongsListResp songsInfoResp = SyncLinkMsg.GetSongsListResp.parseFrom(msgBuf);
                    Log.e(TAG, "channelRead: size-----=" + songsInfoResp.getItemsCount());
                    NettyData.getInstance().oneIntOneObjCallback(pkgType, songsInfoResp);


                }
                break;

                case 518: {
                    SyncLinkMsg.GetAlbumListResp albumListResp = SyncLinkMsg.GetAlbumListResp.parseFrom(msgBuf);
                    NettyData.getInstance().oneIntOneObjCallback(pkgType, albumListResp);
                }
                break;
                case 520: {
                    SyncLinkMsg.GetArtistListResp artistListResp = SyncLinkMsg.GetArtistListResp.parseFrom(msgBuf);
                    NettyData.getInstance().oneIntOneObjCallback(pkgType, artistListResp);
                    Log.e(TAG, "channelRead: "+"ArtistSize="+artistListResp.getItemsList().size() );
                }
                break;

                case 531: {
                    SyncLinkMsg.GetGenresListResp genreListResp = SyncLinkMsg.GetGenresListResp.parseFrom(msgBuf);
                    NettyData.getInstance().oneIntOneObjCallback(pkgType, genreListResp);
                }
                break;

                case 1028: {
                    SyncLinkMsg.GetPlaylistListResp playlistListResp = SyncLinkMsg.GetPlaylistListResp.parseFrom(msgBuf);
                    NettyData.getInstance().oneIntOneObjCallback(pkgType, playlistListResp);
                }
                break;

                case 1809: {
                    SyncLinkMsg.GetMenuResp menuResp = SyncLinkMsg.GetMenuResp.parseFrom(msgBuf);
                    NettyData.getInstance().oneIntOneObjCallback(pkgType, menuResp);
                }
                break;
                case 1293: {
                    SyncLinkMsg.GetSongsListResp songsInfoResp = SyncLinkMsg.GetSongsListResp.parseFrom(msgBuf);
                    NettyData.getInstance().oneIntOneObjCallback(pkgType, songsInfoResp);

                }
                break;
                case 1811: {
                    SyncLinkMsg.GetSongsListResp songsInfoResp = SyncLinkMsg.GetSongsListResp.parseFrom(msgBuf);
                    NettyData.getInstance().oneIntOneObjCallback(pkgType, songsInfoResp);

                }
                break;
                case 1813: {
                    SyncLinkMsg.GetArtistListResp artistListResp = SyncLinkMsg.GetArtistListResp.parseFrom(msgBuf);
                    NettyData.getInstance().oneIntOneObjCallback(pkgType, artistListResp);

                }
                break;
                case 1815: {
                    SyncLinkMsg.GetAlbumListResp albumListResp = SyncLinkMsg.GetAlbumListResp.parseFrom(msgBuf);
                    NettyData.getInstance().oneIntOneObjCallback(pkgType, albumListResp);
                }
                break;
                case 1817: {
                    SyncLinkMsg.GetPlaylistListResp playlistListResp = SyncLinkMsg.GetPlaylistListResp.parseFrom(msgBuf);
                    NettyData.getInstance().oneIntOneObjCallback(pkgType, playlistListResp);
                }
                break;
                case 1825: {
                    SyncLinkMsg.GetSearchHistoryResp historyResp = SyncLinkMsg.GetSearchHistoryResp.parseFrom(msgBuf);
                    NettyData.getInstance().oneIntOneObjCallback(pkgType, historyResp);
                }
                break;
                case 1870: {
                    SyncLinkMsg.SaveSearchHistoryResp historyResp = (SyncLinkMsg.SaveSearchHistoryResp) SyncLinkMsg.SaveSearchHistoryResp
                            .parseFrom(msgBuf);
                    NettyData.getInstance().oneIntOneObjCallback(pkgType, historyResp);
                }
                break;
                case 1827: {
                    SyncLinkMsg.GetSearchResp searchResp = (SyncLinkMsg.GetSearchResp) SyncLinkMsg.GetSearchResp
                            .parseFrom(msgBuf);
                    NettyData.getInstance().oneIntOneObjCallback(pkgType, searchResp);
                }
                break;

                case 546: {
                    SyncLinkMsg.GetAlbumSongsListResp albumSongsListResp = SyncLinkMsg.GetAlbumSongsListResp.parseFrom(msgBuf);
                    NettyData.getInstance().oneIntOneObjCallback(pkgType, albumSongsListResp);
                }
                break;
                case 548: {
                    SyncLinkMsg.GetSongsListResp songsInfoResp = SyncLinkMsg.GetSongsListResp.parseFrom(msgBuf);
                    NettyData.getInstance().oneIntOneObjCallback(pkgType, songsInfoResp);
                }
                break;
                case 560: {
                    SyncLinkMsg.GetAlbumListResp albumListResp = SyncLinkMsg.GetAlbumListResp.parseFrom(msgBuf);
                    NettyData.getInstance().oneIntOneObjCallback(pkgType, albumListResp);
                }
                break;
                case 544: {
                    SyncLinkMsg.GetSongsListResp songsInfoResp = SyncLinkMsg.GetSongsListResp.parseFrom(msgBuf);
                    NettyData.getInstance().oneIntOneObjCallback(pkgType, songsInfoResp);
                }
                break;
                case 559: {
                    SyncLinkMsg.GetSongsListResp songsInfoResp = SyncLinkMsg.GetSongsListResp.parseFrom(msgBuf);
                    NettyData.getInstance().oneIntOneObjCallback(pkgType, songsInfoResp);
                }
                break;
                case 1829: {
                    SyncLinkMsg.GetIOListResp getIOListResp = SyncLinkMsg.GetIOListResp.parseFrom(msgBuf);
                    NettyData.getInstance().oneIntOneObjCallback(pkgType, getIOListResp);
                }
                break;
                case 1877: {
                    SyncLinkMsg.SetIOResp setIOResp = (SyncLinkMsg.SetIOResp) SyncLinkMsg.SetIOResp
                            .parseFrom(msgBuf);
                    NettyData.getInstance().oneIntOneObjCallback(pkgType, setIOResp);
                }
                break;
                case 1831: {
                    SyncLinkMsg.GetCloudListResp getCloudListResp = SyncLinkMsg.GetCloudListResp.parseFrom(msgBuf);
                    NettyData.getInstance().oneIntOneObjCallback(pkgType, getCloudListResp);
                }
                break;
                case 1286: {
                    SyncLinkMsg.MemoryListResp memoryListResp = SyncLinkMsg.MemoryListResp.parseFrom(msgBuf);
                    NettyData.getInstance().oneIntOneObjCallback(pkgType, memoryListResp);
                }
                break;
                case 516: {
                    SyncLinkMsg.BrowsePathResp browsePathResp = SyncLinkMsg.BrowsePathResp.parseFrom(msgBuf);
                    NettyData.getInstance().oneIntOneObjCallback(pkgType, browsePathResp);
                }
                break;
                case 1833: {
                    SyncLinkMsg.GetSmbListResp getSmbListResp = SyncLinkMsg.GetSmbListResp.parseFrom(msgBuf);
                    NettyData.getInstance().oneIntOneObjCallback(pkgType, getSmbListResp);
                }
                break;

                case 1837: {
                    SyncLinkMsg.AddSmbDeviceResp addSmbDeviceResp = SyncLinkMsg.AddSmbDeviceResp.parseFrom(msgBuf);
                    // Only the status field of the reply is forwarded, not the whole message; 1835
                    // and 1841 do the same.
                    NettyData.getInstance().oneIntOneObjCallback(pkgType, addSmbDeviceResp.getStatus());
                }
                break;
                case 1835: {
                    SyncLinkMsg.SetSmbInfoResp setSmbInfoResp = SyncLinkMsg.SetSmbInfoResp.parseFrom(msgBuf);
                    NettyData.getInstance().oneIntOneObjCallback(pkgType, setSmbInfoResp.getStatus());
                }
                break;
                case 1838: {
                    Log.e(TAG, "channelRead: "+"SMB功能还在准备中" );
                    // 1838 ignores the body and fires a callback with no payload.
                    NettyData.getInstance().voidCallback(pkgType);

                }
                break;
                case 1841: {
                    SyncLinkMsg.DelSmbDeviceResp delSmbDeviceResp = SyncLinkMsg.DelSmbDeviceResp.parseFrom(msgBuf);
                    NettyData.getInstance().oneIntOneObjCallback(pkgType, delSmbDeviceResp.getStatus());
                }
                break;
                case 1843: {
                    SyncLinkMsg.GetEnterSmbResp getEnterSmbResp = SyncLinkMsg.GetEnterSmbResp.parseFrom(msgBuf);
                    NettyData.getInstance().oneIntOneObjCallback(pkgType, getEnterSmbResp);
                }
                break;
                case 1845: {
                    SyncLinkMsg.GetEnterUpnpResp getEnterUpnpResp = SyncLinkMsg.GetEnterUpnpResp.parseFrom(msgBuf);
                    NettyData.getInstance().oneIntOneObjCallback(pkgType, getEnterUpnpResp);
                }
                break;
                case 1847: {
                    SyncLinkMsg.GetStartUpnpResp getStartUpnpResp = SyncLinkMsg.GetStartUpnpResp.parseFrom(msgBuf);
                    NettyData.getInstance().oneIntOneObjCallback(pkgType, getStartUpnpResp);

                }
                break;
                case 1850: {
                    SyncLinkMsg.SetOperationNotif setOperationNotif = SyncLinkMsg.SetOperationNotif.parseFrom(msgBuf);
                    NettyData.getInstance().oneIntOneObjCallback(pkgType, setOperationNotif);
                }
                break;
                case 1849: {
                    SyncLinkMsg.SetOperationResp setOperationResp = SyncLinkMsg.SetOperationResp.parseFrom(msgBuf);
                    NettyData.getInstance().oneIntOneObjCallback(pkgType, setOperationResp);
                }
                break;
                case 1852: {
                    SyncLinkMsg.SetOpenModeResp setOpenModeResp = SyncLinkMsg.SetOpenModeResp.parseFrom(msgBuf);
                    NettyData.getInstance().oneIntOneObjCallback(pkgType, setOpenModeResp);
                }
                break;
                case 1859: {
                    SyncLinkMsg.GetBaiduDataResp getBaiduDataResp = SyncLinkMsg.GetBaiduDataResp.parseFrom(msgBuf);
                    NettyData.getInstance().oneIntOneObjCallback(pkgType, getBaiduDataResp);
                }
                break;
                case 1861: {
                    SyncLinkMsg.GetBaiduPlayResp getBaiduPlayResp = SyncLinkMsg.GetBaiduPlayResp.parseFrom(msgBuf);
                    NettyData.getInstance().oneIntOneObjCallback(pkgType, getBaiduPlayResp);
                }
                break;
                case 1863: {
                    SyncLinkMsg.GetDownloadInfoResp downloadInfoResp = SyncLinkMsg.GetDownloadInfoResp.parseFrom(msgBuf);
                    NettyData.getInstance().oneIntOneObjCallback(pkgType, downloadInfoResp);
                }
                break;
                case 1864: {
                    SyncLinkMsg.DownloadInfoNotif downloadInfoNotif = SyncLinkMsg.DownloadInfoNotif.parseFrom(msgBuf);
                    NettyData.getInstance().oneIntOneObjCallback(pkgType, downloadInfoNotif);
                }
                break;
                case 1866: {
                    SyncLinkMsg.GetSavePathResp savePathResp = SyncLinkMsg.GetSavePathResp.parseFrom(msgBuf);
                    NettyData.getInstance().oneIntOneObjCallback(pkgType, savePathResp);
                }
                break;
                case 802: {
                    SyncLinkMsg.PlayQueueResp playQueueResp = SyncLinkMsg.PlayQueueResp.parseFrom(msgBuf);
                    NettyData.getInstance().oneIntOneObjCallback(pkgType, playQueueResp);
                }
                break;
                case 772: {
                    SyncLinkMsg.SetPlayModeNotify modeNotify = (SyncLinkMsg.SetPlayModeNotify)
                            SyncLinkMsg.SetPlayModeNotify.parseFrom(msgBuf);

                    // The play-mode notification is reduced to its enum's numeric value and sent
                    // through the int-only callback.
                    NettyData.getInstance().oneIntCallback(pkgType, modeNotify.getModeValue());
                }
                break;

                case 1868: {
                    SyncLinkMsg.SetPlayQueueResp setPlayQueueResp = SyncLinkMsg.SetPlayQueueResp.parseFrom(msgBuf);
                    NettyData.getInstance().oneIntOneObjCallback(pkgType, setPlayQueueResp);
                }
                break;
                case 1570: {
                    // Device-info reply to the request sent in channelActive. It copies the
                    // identity fields into the shared connectInfo and hands the unique serial to
                    // NettyShare.
                    SyncLinkMsg.GetDeviceInfoResp deviceInfoResp = SyncLinkMsg.GetDeviceInfoResp.parseFrom(msgBuf);
                    SyncInstance.getInstance().connectInfo.uniqueSn = deviceInfoResp.getUniqueSn();
                    SyncInstance.getInstance().connectInfo.rename = deviceInfoResp.getRename();
                    SyncInstance.getInstance().connectInfo.ip = deviceInfoResp.getIpaddr();
                    SyncInstance.getInstance().connectInfo.model = deviceInfoResp.getDeviceType();
                    NettyShare.setUniqueSn(deviceInfoResp.getUniqueSn());
                    SyncInstance.getInstance().connectInfo.systemType =deviceInfoResp.getSystemType();
                    SyncInstance.getInstance().connectInfo.language =deviceInfoResp.getLanguage();
                    // The previous language is read only so both values can be logged; it is
                    // overwritten on the next line regardless.
                    String language= (String) SPUtils.get(SLCApplication.getAppContext(),"sp_language","");
                    KLog.i("设备语言："+deviceInfoResp.getLanguage()+"  当前语言: "+language);
                    // The device language always replaces the app's stored language, and the
                    // stored country is cleared to an empty string.
                    SPUtils.put(SLCApplication.getAppContext(),"sp_language", deviceInfoResp.getLanguage());
                    SPUtils.put(SLCApplication.getAppContext(),"sp_country","");
                     SharedPreferences mySharedPreferences = PreferenceManager.getDefaultSharedPreferences(SLCApplication.getAppContext());
        String localeric = mySharedPreferences.getString("set_locale", "auto");
        // The set_locale preference is replaced with the device language before
        // SLCApplication.setLocale runs; the old value read into localeric is not used afterwards.
        mySharedPreferences.edit().putString("set_locale", deviceInfoResp.getLanguage()).apply();
        SLCApplication.setLocale(SLCApplication.getAppContext());
                    NettyData.getInstance().oneIntOneObjCallback(pkgType, deviceInfoResp);
                    // Persists the updated connectInfo after the callback has been delivered.
                    NsdInfo.saveChangeInfo(SyncInstance.getInstance().connectInfo);
                    if (delegate != null) {
                        // Passes "-1" when the device reports isRename == 1, otherwise the IP held
                        // by NettyShare.
                        delegate.onConnectSuccess(deviceInfoResp.getIsRename() == 1 ? "-1" : NettyShare.getIp());
                    }

                }
                break;
                case 1873:
                    SyncLinkMsg.PlaylistOpResp playlistOpResp = SyncLinkMsg.PlaylistOpResp.parseFrom(msgBuf);
                    NettyData.getInstance().oneIntOneObjCallback(pkgType, playlistOpResp);
                    break;
                case 1875: {
                    SyncLinkMsg.ClassOpResp classOpResp = SyncLinkMsg.ClassOpResp.parseFrom(msgBuf);
                    NettyData.getInstance().oneIntOneObjCallback(pkgType, classOpResp);
                    break;
                }
                case 1879: {
                    Log.e(TAG, "channelRead: 关于啊");
                    SyncLinkMsg.GetSystemResp systemResp = SyncLinkMsg.GetSystemResp.parseFrom(msgBuf);
                    NettyData.getInstance().oneIntOneObjCallback(pkgType, systemResp);
                    break;
                }
                case 1881: {
                    SyncLinkMsg.SetItemResp setItemResp = SyncLinkMsg.SetItemResp.parseFrom(msgBuf);
                    NettyData.getInstance().oneIntOneObjCallback(pkgType, setItemResp);
                    break;
                }
                case 1883: {
                    SyncLinkMsg.GetItemResp itemResp = SyncLinkMsg.GetItemResp.parseFrom(msgBuf);
                    NettyData.getInstance().oneIntOneObjCallback(pkgType, itemResp);
                    break;
                }
                case 1885: {
                    SyncLinkMsg.GetDateTimeResp dateTimeResp = SyncLinkMsg.GetDateTimeResp.parseFrom(msgBuf);
                    NettyData.getInstance().oneIntOneObjCallback(pkgType, dateTimeResp);
                    break;
                }
                case 1892: {
                    SyncLinkMsg.ControlServerResp controlServerResp = SyncLinkMsg.ControlServerResp.parseFrom(msgBuf);
                    NettyData.getInstance().oneIntOneObjCallback(pkgType, controlServerResp);
                    break;
                }
                case 1894: {
                    SyncLinkMsg.VersionUpdateResp versionUpdateResp = SyncLinkMsg.VersionUpdateResp.parseFrom(msgBuf);
                    NettyData.getInstance().oneIntOneObjCallback(pkgType, versionUpdateResp);
                    break;
                }
                case 1912: {
                    SyncLinkMsg.StoageSpaceInfo infoResp = SyncLinkMsg.StoageSpaceInfo.parseFrom(msgBuf);
                    NettyData.getInstance().oneIntOneObjCallback(pkgType, infoResp);
                }
                break;
                case 1896: {
                    SyncLinkMsg.MusicControlServiceInfo infoResp = SyncLinkMsg.MusicControlServiceInfo.parseFrom(msgBuf);
                    NettyData.getInstance().oneIntOneObjCallback(pkgType, infoResp);
                }
                break;
                case 1898: {
                    SyncLinkMsg.MineFavResp infoResp = SyncLinkMsg.MineFavResp.parseFrom(msgBuf);
                    NettyData.getInstance().oneIntOneObjCallback(pkgType, infoResp);

                }
                break;
                case 2050:{
                    // 2050 bypasses NettyData and posts the message's type and value as a
                    // MessageEvent on the default EventBus.
                    SyncLinkMsg.NormalMessage message= SyncLinkMsg.NormalMessage.parseFrom(msgBuf);
                    KLog.i("普通消息 "+message.getType()+"  "+message.getValue());
                    EventBus.getDefault().post(new MessageEvent(message.getType(),message.getValue()));
                }
                break;
                case 2052:{
                    SyncLinkMsg.ItemSetBeanList infoResp = SyncLinkMsg.ItemSetBeanList.parseFrom(msgBuf);
                    NettyData.getInstance().oneIntOneObjCallback(pkgType, infoResp);
                }
                break;
                case 2054:{
                    SyncLinkMsg.ItemSetBean infoResp = SyncLinkMsg.ItemSetBean.parseFrom(msgBuf);
                    NettyData.getInstance().oneIntOneObjCallback(pkgType, infoResp);
                }
                break;
                case 2056:{
                    SyncLinkMsg.LibraryRootResp infoResp = SyncLinkMsg.LibraryRootResp.parseFrom(msgBuf);
                    NettyData.getInstance().oneIntOneObjCallback(pkgType, infoResp);
                }
                break;
                case 2057:{
                    SyncLinkMsg.LibraryScanNotif infoResp = SyncLinkMsg.LibraryScanNotif.parseFrom(msgBuf);
                    NettyData.getInstance().oneIntOneObjCallback(pkgType, infoResp);
                }
                break;
                case 2059:{
                    SyncLinkMsg.SoundCardResp infoResp = SyncLinkMsg.SoundCardResp.parseFrom(msgBuf);
                    NettyData.getInstance().oneIntOneObjCallback(pkgType, infoResp);
                }
                break;
                case 2061:{
                    SyncLinkMsg.GetScanConfigResp  infoResp = SyncLinkMsg.GetScanConfigResp.parseFrom(msgBuf);
                    NettyData.getInstance().oneIntOneObjCallback(pkgType, infoResp);
                }
                break;
                case 2063:{
                    SyncLinkMsg.SetScanConfigResp  infoResp = SyncLinkMsg.SetScanConfigResp.parseFrom(msgBuf);
                    NettyData.getInstance().oneIntOneObjCallback(pkgType, infoResp);
                }
                break;
                case 2065:{
                    SyncLinkMsg.ResetDatabaseResp  infoResp = SyncLinkMsg.ResetDatabaseResp.parseFrom(msgBuf);
                    NettyData.getInstance().oneIntOneObjCallback(pkgType, infoResp);
                }
                break;
                case 524:{
                    // 524 and 526 carry no parsed body; only the type is signalled.
                    NettyData.getInstance().voidCallback(pkgType);

                }
                break;
                case 527:{
                    SyncLinkMsg.UpdatingSongsNotify  infoResp = SyncLinkMsg.UpdatingSongsNotify.parseFrom(msgBuf);
                    // 527 and 529 forward just the count field through the int-only callback.
                    NettyData.getInstance().oneIntCallback(pkgType, infoResp.getCount());
                }
                break;
                case 529:{
                    SyncLinkMsg.UpdateFinishNotify  infoResp = SyncLinkMsg.UpdateFinishNotify.parseFrom(msgBuf);
                    NettyData.getInstance().oneIntCallback(pkgType, infoResp.getCount());
                }
                break;
                case 526:{
                    NettyData.getInstance().voidCallback(pkgType);

                }
                break;
                case 1310:{
                    SyncLinkMsg.SetSortTypeNotify  infoResp=SyncLinkMsg.SetSortTypeNotify.parseFrom(msgBuf);
                    NettyData.getInstance().oneIntOneObjCallback(pkgType, infoResp);
                }
                break;
                case 2067:{
                    SyncLinkMsg.LibraryOperationResp  infoResp = SyncLinkMsg.LibraryOperationResp.parseFrom(msgBuf);
                    NettyData.getInstance().oneIntOneObjCallback(pkgType, infoResp);
                }
                break;
                case 2069:{
                    SyncLinkMsg.LibraryEnterOperationResp infoResp = SyncLinkMsg.LibraryEnterOperationResp.parseFrom(msgBuf);
                    NettyData.getInstance().oneIntOneObjCallback(pkgType, infoResp);
                }
                break;
                case 1306:{
                    SyncLinkMsg.PromptInfo infoResp = SyncLinkMsg.PromptInfo.parseFrom(msgBuf);
                    NettyData.getInstance().oneIntOneObjCallback(pkgType, infoResp);
                }
                break;
                case 2070:{
                    KLog.i("文件夹封面传值");
                    SyncLinkMsg.SendImageFromSmbInfo infoResp = SyncLinkMsg.SendImageFromSmbInfo.parseFrom(msgBuf);
                    NettyData.getInstance().oneIntOneObjCallback(pkgType, infoResp);
                }
                break;
                case 2071:{
                    KLog.i("多语言改变");
                    // 2071 reuses NormalMessage but goes through the NettyData callback, unlike
                    // 2050.
                    SyncLinkMsg.NormalMessage infoResp = SyncLinkMsg.NormalMessage.parseFrom(msgBuf);
                    NettyData.getInstance().oneIntOneObjCallback(pkgType, infoResp);
                }
                break;
                case 2090:{
                    KLog.i("接收到 cue文件列表");
                    // 2090 reuses the GetEnterSmbResp format for its list.
                    SyncLinkMsg.GetEnterSmbResp infoResp = SyncLinkMsg.GetEnterSmbResp.parseFrom(msgBuf);
                    NettyData.getInstance().oneIntOneObjCallback(pkgType, infoResp);
                }
                break;
                // Unknown types are dropped without logging; their buffer has already been
                // released above.
                default:
                    break;
            }
        }

    }

    /**
     * Writes the received object back on the same channel. write only queues it, so it goes out on
     * the next flush of that channel.
     */
    @Override
    protected void channelRead0(ChannelHandlerContext ctx, Object msg) throws Exception {
        this.channelHandlerContext = ctx;
        ctx.write(msg); // just echo any msg to socket
    }

    /**
     * Idle events come from an IdleStateHandler earlier in the pipeline. Any other user event is
     * passed on to the superclass.
     */
    @Override
    public void userEventTriggered(ChannelHandlerContext ctx, Object evt) throws Exception {
        this.channelHandlerContext = ctx;
        if (evt instanceof IdleStateEvent) {
            IdleStateEvent e = (IdleStateEvent) evt;
            switch (e.state()) {
                // READER_IDLE and WRITER_IDLE fall through into the ALL_IDLE case, but the state
                // check inside means only ALL_IDLE sends a heartbeat.
                case READER_IDLE:
                case WRITER_IDLE:
                    ;
                case ALL_IDLE:
                    // heartbeat when the channel has been idle
                    if (e.state() == IdleState.ALL_IDLE) {
                        // SyncInstance builds the complete frame for type 1792, so the bytes are
                        // written unchanged.
                        byte[] bytes = SyncInstance.getInstance().clientWrite(1792);
                        sendData(bytes);
                    }
                    break;
            }
        } else {
            super.userEventTriggered(ctx, evt);
        }
    }

    /**
     * Sends an already framed byte array on the last-seen channel. It returns false at once when
     * the network is down or no context exists yet.
     */
    public boolean sendData(byte[] bytes) {

        if (!SLCApplication.isNetworkConnect()) {
            return false;
        }
        if (channelHandlerContext == null)
            return false;
        // The buffer comes from the channel's own allocator. Netty releases it after the write, so
        // it is not released here.
        ByteBuf buf = channelHandlerContext.alloc().buffer();
        buf.writeBytes(bytes);
        Channel channel = channelHandlerContext.channel();
        ChannelFuture writeFuture = channel.write(buf);
        channel.flush();
        // A failed write shows the failure cause as a toast and logs it. This runs whenever the
        // write completes, which can be after sendData has returned.
        writeFuture.addListener(new ChannelFutureListener() {
            @Override
            public void operationComplete(ChannelFuture future) throws Exception {
                if (!future.isSuccess()) {
                    ToastUtil.showToast(SLCApplication.getAppContext(), future.cause().getMessage());
                    Log.e(TAG, "写入失败，原因: " + future.cause().getMessage());
                }
            }
        });
        // Reads the future's state straight after flush, so true means the write had already
        // succeeded by then; later failures surface only through the listener above.
        return writeFuture.isSuccess();
    }

    /**
     * Callbacks for the owner of this handler. Both may be invoked from whatever thread runs the
     * channel callbacks.
     */
    public interface AdapterDelegate {
        void onConnectSuccess(String remoteAddress);

        /**
         * Receives the remote host address string computed in channelInactive.
         */
        void onDisconnect(String macDevice);
    }
}
