/*
 * Keeps a table of named, weakly held AbsInterface listeners and sends each server message to
 * every listener that is still alive, on the main thread. register and unRegister add or remove
 * entries by name under the instance lock. The three public callback methods iterate the table
 * under that same lock, so the table cannot change while it is being walked. Each live listener
 * gets its own Runnable posted through SLCApplication.runOnMainThread, and entries whose listener
 * has been garbage-collected are removed during the walk. Inside each Runnable, serverType picks
 * the AbsInterface method to call; codes with no matching branch do nothing.
 */
package com.lorvivik.eddictcontrol.netty;

import android.util.Log;

import com.lorvivik.eddictcontrol.SLCApplication;
import com.lorvivik.eddictcontrol.synclink.AbsInterface;
import com.lorvivik.eddictcontrol.synclink.SyncLinkMsg;
import com.lorvivik.eddictcontrol.utils.KLog;
import com.lorvivik.eddictcontrol.utils.ToastUtil;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Netty回调统一管理
 */
public class NettyData {


    /**
     * Created lazily by getInstance and never replaced, so every static helper works on the same
     * table.
     */
    private static NettyData nettyData;
    /**
     * Keyed by callback name, so one name holds at most one listener. The values are
     * WeakReferences, so being registered does not keep a listener alive. Cleared references are
     * removed only by the dispatch loops, not by register or isRegist.
     */
    private Map<String, WeakReference<AbsInterface>> callbacks = new HashMap<>();

    /**
     * Checks for null a second time inside the lock, so two threads that both see null on the
     * first check still create only one instance.
     */
    public static NettyData getInstance() {
        if (nettyData == null) {
            synchronized (NettyShare.class) {
                if (nettyData == null) {
                    nettyData = new NettyData();
                }
            }
        }
        return nettyData;
    }

    /**
     * put replaces any earlier listener under the same name, so the last registration wins. The
     * map is changed while holding the instance lock, the same lock the synchronized dispatch
     * methods hold. Without it, a put during a dispatch walk could throw
     * ConcurrentModificationException from the iterator.
     */
    public static synchronized void register(String callbackName, AbsInterface cb) {
        WeakReference<AbsInterface> wrf = new WeakReference<>(cb);
        NettyData instance = getInstance();
        synchronized (instance) {
            instance.callbacks.put(callbackName, wrf);
        }
    }

    /**
     * Removes only by name. Removing a name that is not present leaves the map unchanged.
     */
    public static synchronized void unRegister(String ActivityName, AbsInterface cb) {
        NettyData instance = getInstance();
        synchronized (instance) {
            instance.callbacks.remove(ActivityName);
        }
    }

    /**
     * Same removal as the two-argument form, under the same instance lock.
     */
    public static synchronized void unRegister(String ActivityName) {
        NettyData instance = getInstance();
        synchronized (instance) {
            instance.callbacks.remove(ActivityName);
        }
    }


    /**
     * Returns true as long as the name is in the map, even when its listener has been collected
     * but the entry has not yet been pruned by a dispatch.
     */
    public static boolean isRegist(String ActivityName) {
        return getInstance().callbacks.containsKey(ActivityName);
    }

    //没有返回字段，只有导航类型
    public synchronized void voidCallback(final int serverType) {
        // Uses an explicit Iterator so that it.remove() can drop dead entries in the middle of the
        // loop without breaking the iteration.
        Iterator<Map.Entry<String, WeakReference<AbsInterface>>> it = callbacks.entrySet().iterator();
        while (it.hasNext()) {
            // get() returns null once the listener has been garbage-collected. That case leads to
            // the removal in the else branch.
            final AbsInterface cb = it.next().getValue().get();
            if (cb != null) {
                // The Runnable holds a strong reference to cb, so the listener stays reachable
                // until the posted task has run. The task may run after this method has returned
                // and released the lock.
                SLCApplication.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Maps three codes to three listener methods and passes serverType
                            // along unchanged. For example, 524 calls onStartScanningNotify(524).
                            // Any other code makes the Runnable do nothing.
                            if (serverType == 1838) {
                                cb.smbListNotif(serverType);

                            } else if (serverType == 524) {
                                cb.onStartScanningNotify(serverType);
                            } else if (serverType == 526) {
                                cb.onPauseScanningNotify(serverType);
                            }
                        } catch (Exception e) {
                            // A listener exception is caught here, so it does not escape into the
                            // main thread's message loop. The other listeners' tasks are posted
                            // separately and are unaffected.
                            Log.e("TAG", "run: error=" + e.getLocalizedMessage());
                        }
                    }
                });
            } else {
                // Prunes the entry whose listener has been collected, so later dispatches skip it.
                it.remove();
            }
        }
    }

    //一个Int类型返回值
    public synchronized void oneIntCallback(final int serverType, final int val) {
        // Same walk, prune and post pattern as voidCallback, with val also captured for the
        // Runnable.
        Iterator<Map.Entry<String, WeakReference<AbsInterface>>> it = callbacks.entrySet().iterator();
        while (it.hasNext()) {
            final AbsInterface cb = it.next().getValue().get();
            if (cb != null) {
                SLCApplication.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Codes 772 and 773 both go to playMode with the same val. The
                            // listener tells them apart by the serverType argument.
                            if (serverType == 773 || serverType == 772) {
                                cb.playMode(serverType, val);

                            }else if(serverType == 527){
                                // 527 forwards val to onScanningUpdateNotify, and 529 below
                                // forwards it to onScanFinishedNotify.
                                cb.onScanningUpdateNotify(serverType, val);
                            } else if (serverType == 529) {
                                cb.onScanFinishedNotify(serverType, val);
                            }
                        } catch (Exception e) {
                            // A listener exception is logged and swallowed, as in voidCallback.
                            Log.e("TAG", "run: error=" + e.getLocalizedMessage());
                        }
                    }
                });
            } else {
                it.remove();
            }
        }
    }


    //"一个Int类型返回值",+一个对象
    public synchronized void oneIntOneObjCallback(final int serverType, final Object obj) {
        // Same walk as the other dispatchers. Here the payload is an untyped Object, and its real
        // type depends on serverType.
        Iterator<Map.Entry<String, WeakReference<AbsInterface>>> it = callbacks.entrySet().iterator();
        while (it.hasNext()) {
            final AbsInterface cb = it.next().getValue().get();
            if (cb != null) {
                SLCApplication.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Each branch casts obj to the type that belongs to its code. If a
                            // caller pairs a code with the wrong payload type, the cast throws
                            // ClassCastException, which the catch at the end logs. Example: 514
                            // with a GetSongsListResp calls allMusicList(514, resp).
                            if (serverType == 514) {
                                cb.allMusicList(serverType, (SyncLinkMsg.GetSongsListResp) obj);

                            } else if (serverType == 520) {
                                cb.artistList(serverType, (SyncLinkMsg.GetArtistListResp) obj);

                            } else if (serverType == 518) {
                                cb.albumList(serverType, (SyncLinkMsg.GetAlbumListResp) obj);

                            } else if (serverType == 531) {
                                cb.genreList(serverType, (SyncLinkMsg.GetGenresListResp) obj);
                            } else if (serverType == 1028) {
                                cb.playlist(serverType, (SyncLinkMsg.GetPlaylistListResp) obj);

                            } else if (serverType == 1809) {
                                // menuInfo is the only listener method in this chain that is not
                                // passed serverType.
                                cb.menuInfo((SyncLinkMsg.GetMenuResp) obj);
                            } else if (serverType == 775 || serverType == 778) {
                                // 775 and 778 share volumeInfo and the same VolumeInfo payload
                                // type.
                                cb.volumeInfo(serverType, (SyncLinkMsg.VolumeInfo) obj);

                            } else if (serverType == 1293) {
                                // Several codes carry a GetSongsListResp (514, 1293, 1811, 548,
                                // 544, 559). Each one goes to a different listener method, so the
                                // code, not the payload type, decides where it lands.
                                cb.recentMusicList(serverType, (SyncLinkMsg.GetSongsListResp) obj);
                            } else if (serverType == 1811) {
                                cb.collectSingleMusicList(serverType, (SyncLinkMsg.GetSongsListResp) obj);

                            } else if (serverType == 1813) {
                                cb.collectArtistList(serverType, (SyncLinkMsg.GetArtistListResp) obj);

                            } else if (serverType == 1815) {
                                cb.collectAlbumList(serverType, (SyncLinkMsg.GetAlbumListResp) obj);

                            } else if (serverType == 1817) {
                                cb.collectPlaylistList(serverType, (SyncLinkMsg.GetPlaylistListResp) obj);

                            } else if (serverType == 1825) {
                                cb.searchHistory(serverType, (SyncLinkMsg.GetSearchHistoryResp) obj);

                            } else if (serverType == 1870) {
                                cb.saveSearch(serverType, (SyncLinkMsg.SaveSearchHistoryResp) obj);
                            } else if (serverType == 1827) {
                                cb.parseSearch(serverType, (SyncLinkMsg.GetSearchResp) obj);

                            } else if (serverType == 546) {
                                cb.musicListByAlbum(serverType, (SyncLinkMsg.GetAlbumSongsListResp) obj);

                            } else if (serverType == 548) {
                                cb.musicListByArtist(serverType, (SyncLinkMsg.GetSongsListResp) obj);

                            } else if (serverType == 560) {
                                cb.albumListByArtist(serverType, (SyncLinkMsg.GetAlbumListResp) obj);

                            } else if (serverType == 544) {
                                cb.musicListByGenre(serverType, (SyncLinkMsg.GetSongsListResp) obj);

                            } else if (serverType == 559) {
                                cb.musicListByPlaylist(serverType, (SyncLinkMsg.GetSongsListResp) obj);

                            } else if (serverType == 1829) {
                                cb.io(serverType, (SyncLinkMsg.GetIOListResp) obj);

                            } else if (serverType == 1877) {
                                cb.setIOResp(serverType, (SyncLinkMsg.SetIOResp) obj);

                            } else if (serverType == 1831) {
                                cb.cloud(serverType, (SyncLinkMsg.GetCloudListResp) obj);
                            } else if (serverType == 1286) {
                                cb.memoryInfo(serverType, (SyncLinkMsg.MemoryListResp) obj);
                            } else if (serverType == 516) {
                                cb.browsePath(serverType, (SyncLinkMsg.BrowsePathResp) obj);
                            } else if (serverType == 1833) {
                                cb.smbList(serverType, (SyncLinkMsg.GetSmbListResp) obj);
                            } else if (serverType == 1837) {
                                // Codes 1837, 1835 and 1841 carry a plain String rather than a
                                // SyncLinkMsg type.
                                cb.addSmb(serverType, (String) obj);
                            } else if (serverType == 1835) {
                                cb.setSmb(serverType, (String) obj);
                            } else if (serverType == 1841) {
                                cb.delSmb(serverType, (String) obj);
                            } else if (serverType == 1843) {
                                cb.enterSmb(serverType, (SyncLinkMsg.GetEnterSmbResp) obj);
                            } else if (serverType == 1845) {
                                cb.enterUpnp(serverType, (SyncLinkMsg.GetEnterUpnpResp) obj);
                            } else if (serverType == 1847) {
                                cb.startUpnp(serverType, (SyncLinkMsg.GetStartUpnpResp) obj);
                            } else if (serverType == 1849 || serverType == 1850) {
                                // 1849 and 1850 share operationResp. The listener tells them apart
                                // by serverType.
                                cb.operationResp(serverType, (SyncLinkMsg.SetOperationResp) obj);
                            } else if (serverType == 1852) {
                                cb.openMode(serverType, (SyncLinkMsg.SetOpenModeResp) obj);
                            } else if (serverType == 1859) {
                                cb.baiduDataResp(serverType, (SyncLinkMsg.GetBaiduDataResp) obj);
                            } else if (serverType == 1861) {
                                cb.baiduPlayResp(serverType, (SyncLinkMsg.GetBaiduPlayResp) obj);
                            } else if (serverType == 1863) {
                                cb.downloadInfoResp(serverType, (SyncLinkMsg.GetDownloadInfoResp) obj);
                            } else if (serverType == 1864) {
                                // 1864 carries a DownloadInfoNotif, and 1863 just above carries a
                                // GetDownloadInfoResp; these are two different payload types for
                                // two different codes.
                                cb.downloadProgressResp(serverType, (SyncLinkMsg.DownloadInfoNotif) obj);
                            } else if (serverType == 1866) {
                                cb.savePathResp(serverType, (SyncLinkMsg.GetSavePathResp) obj);
                            } else if (serverType == 802) {
                                cb.playQueueRest(serverType, (SyncLinkMsg.PlayQueueResp) obj);
                            } else if (serverType == 1868) {
                                cb.setPlayQueueResp(serverType, (SyncLinkMsg.SetPlayQueueResp) obj);
                            } else if (serverType == 1873) {
                                cb.playlistOpResp(serverType, (SyncLinkMsg.PlaylistOpResp) obj);
                            } else if (serverType == 1875) {
                                cb.classOpResp(serverType, (SyncLinkMsg.ClassOpResp) obj);
                            } else if (serverType == 1879) {
                                cb.systemSetResp(serverType, (SyncLinkMsg.GetSystemResp) obj);
                            } else if (serverType == 1881) {
                                cb.setItemResp(serverType, (SyncLinkMsg.SetItemResp) obj);
                            } else if (serverType == 1883) {
                                cb.getItemResp(serverType, (SyncLinkMsg.GetItemResp) obj);
                            } else if (serverType == 1885) {
                                cb.dateTimeResp(serverType, (SyncLinkMsg.GetDateTimeResp) obj);
                            } else if (serverType == 1570) {
                                cb.deviceInfoResp(serverType, (SyncLinkMsg.GetDeviceInfoResp) obj);
                            } else if (serverType == 1912) {
                                cb.requestStorageData(serverType,(SyncLinkMsg.StoageSpaceInfo) obj);
                            } else if (serverType == 1892) {
                                cb.controlServerResp(serverType,(SyncLinkMsg.ControlServerResp) obj);
                            } else if (serverType == 1894) {
                                cb.updateVersionResp(serverType,(SyncLinkMsg.VersionUpdateResp) obj);
                            } else if (serverType == 1896 ) {
                                cb.musicControlService(serverType,(SyncLinkMsg.MusicControlServiceInfo) obj);
                            } else if(serverType ==1898){
                                cb.mineFavCount(serverType,(SyncLinkMsg.MineFavResp)obj);

                            }else if(serverType ==2052){
                                cb.listSetResp(serverType,(SyncLinkMsg.ItemSetBeanList)obj);

                            }else if(serverType == 2054){
                                cb.itemSetResp(serverType,(SyncLinkMsg.ItemSetBean)obj);

                            }else if(serverType ==2056){
                                cb.libraryRootResp(serverType,(SyncLinkMsg.LibraryRootResp)obj);

                            }else if(serverType ==2057){
                                cb.libraryScanNotif(serverType,(SyncLinkMsg.LibraryScanNotif)obj);

                            }else if(serverType ==2059){
                                cb.soundCardResp(serverType,(SyncLinkMsg.SoundCardResp)obj);

                            }else if(serverType ==2061){
                                cb.getScanConfigResp(serverType,(SyncLinkMsg.GetScanConfigResp)obj);

                            }else if(serverType ==2063){
                                cb.setScanConfigResp(serverType,(SyncLinkMsg.SetScanConfigResp)obj);

                            }else if(serverType ==1310){
                                cb.sortNotify(serverType,(SyncLinkMsg.SetSortTypeNotify)obj);

                            }else if(serverType == 2067){
                                cb.libraryOperation(serverType,(SyncLinkMsg.LibraryOperationResp)obj);

                            }else if(serverType ==2069){
                                cb.libraryEnterOperation(serverType,(SyncLinkMsg.LibraryEnterOperationResp)obj);

                            }else if(serverType ==1306){
                                // This branch does not use cb. It shows a toast for every live
                                // registered callback, so N registrations show the same prompt N
                                // times; ToastUtil keeps one toast, so the repeats replace each other.
                                SyncLinkMsg.PromptInfo promptInfo = (SyncLinkMsg.PromptInfo) obj;
                                // The toast uses the application context and the prompt text from
                                // the message. It is shown from within the main-thread Runnable,
                                // where Android toasts can be created.
                                ToastUtil.showToast(SLCApplication.getAppContext(), promptInfo.getPrompt());
                            }else if(serverType ==2070){
                                cb.nasFolderLogo(serverType,(SyncLinkMsg.SendImageFromSmbInfo)obj);
                            }else if(serverType ==2071){
                                // Logs before forwarding the language-change message to the
                                // listener.
                                KLog.i("多语言改变2");
                                cb.changeLanguage(serverType,(SyncLinkMsg.NormalMessage)obj);
                            } else if(serverType ==2090){
                                // 2090 reuses the GetEnterSmbResp type that 1843 also uses, but
                                // sends it to getCueList.
                                cb.getCueList(serverType,(SyncLinkMsg.GetEnterSmbResp)obj);
                            } else if(serverType ==2065){
                                cb.resetDatabaseResp(serverType,(SyncLinkMsg.ResetDatabaseResp)obj);
                            }
                        } catch (Exception e) {
                            // Uses KLog with toString(), so the log includes the exception class
                            // name, for example a ClassCastException from a mismatched payload.
                            KLog.e("TAG", "run: error=" + e.toString());
                        }
                    }
                });
            } else {
                // Prunes the collected listener, as in the other dispatchers.
                it.remove();
            }
        }
    }


    /**
     * 通知所有回调退出登录，参数未使用
     */
    private synchronized void twoIntCallback(final int code, final int type, final int val) {
        Iterator<Map.Entry<String, WeakReference<AbsInterface>>> it = callbacks.entrySet().iterator();
        while (it.hasNext()) {
            final AbsInterface cb = it.next().getValue().get();
            if (cb != null) {
                // Unlike the public dispatchers, this calls the listener directly on the calling
                // thread while holding the instance lock. There is no try/catch, so an exception
                // from one listener ends the loop.
                cb.loginOut();
            } else {
                it.remove();
            }
        }
    }

    /**
     * 通知所有回调退出登录，参数未使用
     */
    private synchronized void thirdIntCallback(final int code, final int type, final int val, final int listType) {
        Iterator<Map.Entry<String, WeakReference<AbsInterface>>> it = callbacks.entrySet().iterator();
        while (it.hasNext()) {
            final AbsInterface cb = it.next().getValue().get();
            if (cb != null) {
                // Same direct loginOut call and pruning as twoIntCallback. The four int arguments
                // do not affect the result.
                cb.loginOut();
            } else {
                it.remove();
            }
        }
    }

    /**
     * 通知所有回调退出登录，参数未使用
     */
    private synchronized void stringCallback(final int code) {
        Iterator<Map.Entry<String, WeakReference<AbsInterface>>> it = callbacks.entrySet().iterator();
        while (it.hasNext()) {
            final AbsInterface cb = it.next().getValue().get();
            if (cb != null) {
                // Same direct loginOut call and pruning as twoIntCallback. The code argument does
                // not affect the result.
                cb.loginOut();
            } else {
                it.remove();
            }
        }
    }


}
