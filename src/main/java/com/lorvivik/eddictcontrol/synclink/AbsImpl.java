/*
 * Gives every AbsInterface callback a default body, so a subclass overrides only the responses and
 * notifications it needs. Most bodies are empty, so a message passed to a method that is not
 * overridden is dropped without any effect. Volume data from either volumeInfoNotify or volumeInfo
 * is written into the SyncInstance singleton, where getVolumeInfo later reads it. A finished scan
 * and an operation response are only written to the error log, and a database reset response shows
 * a toast on the application context.
 */
package com.lorvivik.eddictcontrol.synclink;

import android.text.TextUtils;
import android.util.Log;

import com.lorvivik.eddictcontrol.R;
import com.lorvivik.eddictcontrol.SLCApplication;
import com.lorvivik.eddictcontrol.utils.ToastUtil;

/**
 * Declared abstract, so it cannot be created directly and concrete listeners must subclass it.
 */
public abstract class AbsImpl implements AbsInterface {
    /**
     * Stores the pushed volume in the shared SyncInstance so that later getVolumeInfo calls return
     * it; an override that does not call super loses this update.
     */
    @Override
    public void volumeInfoNotify(int clientMsgId, SyncLinkMsg.VolumeInfo volumeInfo) {
        SyncInstance.getInstance().setVolumeInfo(volumeInfo);
    }

    /**
     * Sort, play mode and language notifications are ignored by default; playMode receives the
     * mode as a bare int rather than a message type.
     */
    @Override
    public void sortNotify(int clientMsgId, SyncLinkMsg.SetSortTypeNotify setSortTypeNotify) {

    }

    @Override
    public void playMode(int clientMsgId, int p) {

    }

    @Override
    public void changeLanguage(int clientMsgId, SyncLinkMsg.NormalMessage message) {

    }

    @Override
    public void requestStorageData(int clientMsgId, SyncLinkMsg.StoageSpaceInfo storageSpaceInfo) {

    }

    /**
     * Of the scan callbacks here, only onScanFinishedNotify has a body, and it only writes ct to
     * the error log.
     */
    @Override
    public void onStartScanningNotify(int clientMsgId) {

    }

    @Override
    public void onScanningUpdateNotify(int clientMsgId, int ct) {

    }

    @Override
    public void onPauseScanningNotify(int clientMsgId) {

    }

    @Override
    public void onScanFinishedNotify(int clientMsgId, int ct) {
        Log.e("TAG", "onScanFinishedNotify: 扫描完成ount=" + ct);
    }

    /**
     * List responses do nothing by default. Several share a payload type: GetSongsListResp feeds
     * seven methods, GetAlbumListResp three, and GetArtistListResp and GetPlaylistListResp two
     * each. A subclass can therefore tell these apart only by which method was called, not by the
     * payload type.
     */
    @Override
    public void singleMusicList(int clientMsgId, SyncLinkMsg.GetSongsListResp getSongsListResp) {

    }

    @Override
    public void artistList(int clientMsgId, SyncLinkMsg.GetArtistListResp getArtistListResp) {

    }

    @Override
    public void albumList(int clientMsgId, SyncLinkMsg.GetAlbumListResp getAlbumListResp) {

    }

    @Override
    public void playlist(int clientMsgId, SyncLinkMsg.GetPlaylistListResp getPlaylistListResp) {

    }

    @Override
    public void genreList(int clientMsgId, SyncLinkMsg.GetGenresListResp getGenresListResp) {

    }

    @Override
    public void albumListByArtist(int clientMsgId, SyncLinkMsg.GetAlbumListResp getAlbumListResp) {

    }

    @Override
    public void musicListByGenre(int clientMsgId, SyncLinkMsg.GetSongsListResp getSongsListResp) {

    }

    @Override
    public void musicListByArtist(int clientMsgId, SyncLinkMsg.GetSongsListResp getSongsListResp) {

    }

    /**
     * musicListByAlbum is the only song-list callback whose payload is GetAlbumSongsListResp
     * rather than GetSongsListResp.
     */
    @Override
    public void musicListByAlbum(int clientMsgId, SyncLinkMsg.GetAlbumSongsListResp getAlbumSongsListResp) {

    }

    @Override
    public void musicListByPlaylist(int clientMsgId, SyncLinkMsg.GetSongsListResp getSongsListResp) {

    }

    @Override
    public void allMusicList(int clientMsgId, SyncLinkMsg.GetSongsListResp getSongsListResp) {

    }

    @Override
    public void searchHistory(int clientMsgId, SyncLinkMsg.GetSearchHistoryResp getSearchHistoryResp) {

    }

    @Override
    public void parseSearch(int clientMsgId, SyncLinkMsg.GetSearchResp getSearchResp) {

    }

    @Override
    public void recentMusicList(int clientMsgId, SyncLinkMsg.GetSongsListResp getSongsListResp) {

    }

    @Override
    public void collectSingleMusicList(int clientMsgId, SyncLinkMsg.GetSongsListResp getSongsListResp) {

    }

    @Override
    public void collectArtistList(int clientMsgId, SyncLinkMsg.GetArtistListResp getArtistListResp) {

    }

    @Override
    public void collectAlbumList(int clientMsgId, SyncLinkMsg.GetAlbumListResp getAlbumListResp) {

    }

    @Override
    public void collectPlaylistList(int clientMsgId, SyncLinkMsg.GetPlaylistListResp getPlaylistListResp) {

    }

    @Override
    public void saveSearch(int clientMsgId, SyncLinkMsg.SaveSearchHistoryResp saveSearchHistoryResp) {

    }

    @Override
    public void mineFavCount(int clientMsgId, SyncLinkMsg.MineFavResp mineFavResp) {

    }

    @Override
    public void classOpResp(int clientMsgId, SyncLinkMsg.ClassOpResp classOpResp) {

    }

    /**
     * lxy_prompt takes only a String and no clientMsgId.
     */
    @Override
    public void lxy_prompt(String str) {

    }

    @Override
    public void itemSetResp(int clientMsgId, SyncLinkMsg.ItemSetBean itemSetBean) {

    }

    @Override
    public void listSetResp(int clientMsgId, SyncLinkMsg.ItemSetBeanList itemSetBeanList) {

    }

    @Override
    public void deviceInfoResp(int clientMsgId, SyncLinkMsg.GetDeviceInfoResp getDeviceInfoResp) {

    }

    @Override
    public void memoryInfo(int clientMsgId, SyncLinkMsg.MemoryListResp memoryListResp) {

    }

    /**
     * Has the same effect as volumeInfoNotify: both overwrite the single stored VolumeInfo, so
     * whichever arrives last is what getVolumeInfo returns.
     */
    @Override
    public void volumeInfo(int clientMsgId, SyncLinkMsg.VolumeInfo volumeInfo) {
        SyncInstance.getInstance().setVolumeInfo(volumeInfo);

    }

    @Override
    public void dateTimeResp(int clientMsgId, SyncLinkMsg.GetDateTimeResp getDateTimeResp) {

    }

    @Override
    public void systemSetResp(int clientMsgId, SyncLinkMsg.GetSystemResp getSystemResp) {

    }

    @Override
    public void io(int clientMsgId, SyncLinkMsg.GetIOListResp getIOListResp) {

    }

    @Override
    public void setItemResp(int clientMsgId, SyncLinkMsg.SetItemResp setItemResp) {

    }

    @Override
    public void getItemResp(int clientMsgId, SyncLinkMsg.GetItemResp getItemResp) {

    }

    @Override
    public void savePathResp(int clientMsgId, SyncLinkMsg.GetSavePathResp getSavePathResp) {

    }

    @Override
    public void setIOResp(int clientMsgId, SyncLinkMsg.SetIOResp setIOResp) {

    }

    @Override
    public void playlistOpResp(int clientMsgId, SyncLinkMsg.PlaylistOpResp playlistOpResp) {

    }

    @Override
    public void setScanConfigResp(int clientMsgId, SyncLinkMsg.SetScanConfigResp setScanConfigResp) {

    }

    @Override
    public void getScanConfigResp(int clientMsgId, SyncLinkMsg.GetScanConfigResp getScanConfigResp) {

    }

    @Override
    public void controlServerResp(int clientMsgId, SyncLinkMsg.ControlServerResp controlServerResp) {

    }

    @Override
    public void updateVersionResp(int clientMsgId, SyncLinkMsg.VersionUpdateResp versionUpdateResp) {

    }

    @Override
    public void startUpnp(int clientMsgId, SyncLinkMsg.GetStartUpnpResp getStartUpnpResp) {

    }

    @Override
    public void enterUpnp(int clientMsgId, SyncLinkMsg.GetEnterUpnpResp getEnterUpnpResp) {

    }

    @Override
    public void browsePath(int clientMsgId, SyncLinkMsg.BrowsePathResp browsePathResp) {

    }

    @Override
    public void cloud(int clientMsgId, SyncLinkMsg.GetCloudListResp getCloudListResp) {

    }

    /**
     * loginOut takes no arguments, and the default clears nothing in SyncInstance, such as
     * accessToken or playInfo.
     */
    @Override
    public void loginOut() {

    }

    @Override
    public void musicControlService(int clientMsgId, SyncLinkMsg.MusicControlServiceInfo musicControlServiceInfo) {

    }

    @Override
    public void enterSmb(int clientMsgId, SyncLinkMsg.GetEnterSmbResp getEnterSmbResp) {

    }

    /**
     * getCueList receives the same GetEnterSmbResp type as enterSmb.
     */
    @Override
    public void getCueList(int clientMsgId, SyncLinkMsg.GetEnterSmbResp getEnterSmbResp) {

    }

    @Override
    public void smbList(int clientMsgId, SyncLinkMsg.GetSmbListResp getSmbListResp) {

    }

    /**
     * addSmb, delSmb and setSmb receive a raw String instead of a protobuf message; all three do
     * nothing by default.
     */
    @Override
    public void addSmb(int clientMsgId, String str) {

    }

    @Override
    public void delSmb(int clientMsgId, String str) {

    }

    @Override
    public void setSmb(int clientMsgId, String str) {

    }

    @Override
    public void nasFolderLogo(int clientMsgId, SyncLinkMsg.SendImageFromSmbInfo sendImageFromSmbInfo) {

    }

    @Override
    public void smbListNotif(int clientMsgId) {

    }

    @Override
    public void soundCardResp(int clientMsgId, SyncLinkMsg.SoundCardResp soundCardResp) {

    }

    @Override
    public void playQueueRest(int clientMsgId, SyncLinkMsg.PlayQueueResp playQueueResp) {

    }

    @Override
    public void setPlayQueueResp(int clientMsgId, SyncLinkMsg.SetPlayQueueResp setPlayQueueResp) {

    }

    /**
     * operationNotif receives the SetOperationNotif type that SyncInstance.sendOperationData and
     * sendOperationDataCopy build.
     */
    @Override
    public void operationNotif(int clientMsgId, SyncLinkMsg.SetOperationNotif setOperationNotif) {

    }

    /**
     * Only logs the library and operation types; operationResp must not be null, because its
     * getters are called directly.
     */
    @Override
    public void operationResp(int clientMsgId, SyncLinkMsg.SetOperationResp operationResp) {
        Log.e("TAG", "operationResp: getLibType==" + operationResp.getLibType() + " op=" + operationResp.getOpType());
    }

    @Override
    public void libraryOperation(int clientMsgId, SyncLinkMsg.LibraryOperationResp libraryOperationResp) {

    }

    @Override
    public void libraryScanNotif(int clientMsgId, SyncLinkMsg.LibraryScanNotif libraryScanNotif) {

    }

    @Override
    public void libraryEnterOperation(int clientMsgId, SyncLinkMsg.LibraryEnterOperationResp libraryEnterOperationResp) {

    }

    @Override
    public void libraryRootResp(int clientMsgId, SyncLinkMsg.LibraryRootResp libraryRootResp) {

    }

    /**
     * Shows the message text from the response when it has any, and otherwise shows the localized
     * reset_complete string. TextUtils.isEmpty treats null and an empty string alike, so both fall
     * back. The toast uses the application context from SLCApplication rather than an activity.
     */
    @Override
    public void resetDatabaseResp(int clientMsgId, SyncLinkMsg.ResetDatabaseResp resetDatabaseResp) {
        if (!TextUtils.isEmpty(resetDatabaseResp.getMsg())) {
            ToastUtil.showToast(SLCApplication.getAppContext(), resetDatabaseResp.getMsg());
        } else {
            ToastUtil.showToast(SLCApplication.getAppContext(), SLCApplication.getAppContext().getString(R.string.reset_complete));
        }
    }

    /**
     * menuInfo is one of the few callbacks without a clientMsgId.
     */
    @Override
    public void menuInfo(SyncLinkMsg.GetMenuResp getMenuResp) {

    }

    /**
     * Download, open-mode and Baidu responses do nothing by default.
     */
    @Override
    public void downloadInfoResp(int clientMsgId, SyncLinkMsg.GetDownloadInfoResp getDownloadInfoResp) {

    }

    @Override
    public void downloadProgressResp(int clientMsgId, SyncLinkMsg.DownloadInfoNotif infoNotif) {

    }

    /**
     * openMode receives SetOpenModeResp, while SyncInstance.sendOpenMode sends the separate
     * SetOpenModeReq type.
     */
    @Override
    public void openMode(int clientMsgId, SyncLinkMsg.SetOpenModeResp setOpenModeResp) {

    }

    @Override
    public void baiduPlayResp(int clientMsgId, SyncLinkMsg.GetBaiduPlayResp getBaiduPlayResp) {

    }

    @Override
    public void baiduDataResp(int clientMsgId, SyncLinkMsg.GetBaiduDataResp getBaiduDataResp) {

    }
}
