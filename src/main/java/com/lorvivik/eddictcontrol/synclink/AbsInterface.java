/*
 * Declares one callback for each kind of SyncLinkMsg response or notification the app can receive.
 * Most methods take the clientMsgId first and a protobuf message second. loginOut, lxy_prompt and
 * menuInfo have no id, three methods pass only the id, and a few pass a bare int or String instead
 * of a message. AbsImpl gives each method a default body, so a subclass of it overrides only what
 * it needs.
 */
package com.lorvivik.eddictcontrol.synclink;

/**
 * Adding a method here obliges each concrete subclass of AbsImpl to implement it unless AbsImpl
 * also gets a body, because AbsImpl is abstract and still compiles without one.
 */
public interface AbsInterface {
    /**
     * Takes no arguments at all, unlike most callbacks here.
     */
    void loginOut();

    /**
     * The request side of this exchange uses SetOpenModeReq, built in SyncInstance.sendOpenMode.
     */
    void openMode(int clientMsgId, SyncLinkMsg.SetOpenModeResp setOpenModeResp);

    void musicControlService(int clientMsgId, SyncLinkMsg.MusicControlServiceInfo musicControlServiceInfo);

    void genreList(int clientMsgId, SyncLinkMsg.GetGenresListResp getGenresListResp);

    void parseSearch(int clientMsgId, SyncLinkMsg.GetSearchResp getSearchResp);

    void sortNotify(int clientMsgId, SyncLinkMsg.SetSortTypeNotify setSortTypeNotify);

    /**
     * volumeInfoNotify and volumeInfo take the same VolumeInfo type, and AbsImpl stores both into
     * SyncInstance, so overriding either without calling super stops that update.
     */
    void volumeInfoNotify(int clientMsgId, SyncLinkMsg.VolumeInfo volumeInfo);

    void libraryScanNotif(int clientMsgId, SyncLinkMsg.LibraryScanNotif libraryScanNotif);

    /**
     * The play mode arrives as a bare int rather than a message type.
     */
    void playMode(int clientMsgId, int p);

    void changeLanguage(int clientMsgId, SyncLinkMsg.NormalMessage normalMessage);

    /**
     * Carries only the id and no payload.
     */
    void smbListNotif(int clientMsgId);

    void nasFolderLogo(int clientMsgId, SyncLinkMsg.SendImageFromSmbInfo sendImageFromSmbInfo);

    void requestStorageData(int clientMsgId, SyncLinkMsg.StoageSpaceInfo storageSpaceInfo);

    /**
     * Of the scanning callbacks, progress and finish pass a plain int ct, while start and pause
     * carry no payload.
     */
    void onStartScanningNotify(int clientMsgId);

    void onScanningUpdateNotify(int clientMsgId, int ct);

    void onPauseScanningNotify(int clientMsgId);

    void onScanFinishedNotify(int clientMsgId, int ct);

    // 获取该musicList下的所有歌曲列表
    void singleMusicList(int clientMsgId, SyncLinkMsg.GetSongsListResp getSongsListResp);

    /**
     * Shares GetAlbumListResp with albumList and collectAlbumList, so only the method called
     * distinguishes these results.
     */
    void albumListByArtist(int clientMsgId, SyncLinkMsg.GetAlbumListResp getAlbumListResp);

    void musicListByGenre(int clientMsgId, SyncLinkMsg.GetSongsListResp getSongsListResp);

    void musicListByArtist(int clientMsgId, SyncLinkMsg.GetSongsListResp getSongsListResp);

    /**
     * The parameter is named getSongsListResp, but its type is GetAlbumSongsListResp, unlike the
     * other song-list callbacks.
     */
    void musicListByAlbum(int clientMsgId, SyncLinkMsg.GetAlbumSongsListResp getSongsListResp);

    void musicListByPlaylist(int clientMsgId, SyncLinkMsg.GetSongsListResp getSongsListResp);

    // 获取recent表的所有数据 GetSongListResp
    void recentMusicList(int clientMsgId, SyncLinkMsg.GetSongsListResp getSongsListResp);

    // 获取favourite表的所有数据 GetSongListResp
    void collectSingleMusicList(int clientMsgId, SyncLinkMsg.GetSongsListResp getSongsListResp);

    // 获取favourite表的所有歌手数据 GetArtistListResp
    void collectArtistList(int clientMsgId, SyncLinkMsg.GetArtistListResp getArtistListResp);

    // 获取favourite表的所有专辑数据 GetAlbumListResp
    void collectAlbumList(int clientMsgId, SyncLinkMsg.GetAlbumListResp getAlbumListResp);

    //获取favourite表的所有歌单数据 GetPlaylistListResp
    void collectPlaylistList(int clientMsgId, SyncLinkMsg.GetPlaylistListResp getPlaylistListResp);

    //获取mine_fav数据
    void mineFavCount(int clientMsgId, SyncLinkMsg.MineFavResp mineFavResp);

    //添加或移除或更改class
    void classOpResp(int clientMsgId, SyncLinkMsg.ClassOpResp classOpResp);

    /**
     * Takes only a String and no clientMsgId.
     */
    void lxy_prompt(String str);

    /**
     * Search history has a get callback and a save callback, each with its own response type.
     */
    void searchHistory(int clientMsgId, SyncLinkMsg.GetSearchHistoryResp getSearchHistoryResp);

    void saveSearch(int clientMsgId, SyncLinkMsg.SaveSearchHistoryResp saveSearchHistoryResp);

    // 获取 songList表所有Song
    void allMusicList(int clientMsgId, SyncLinkMsg.GetSongsListResp getSongsListResp);

    // 获取所有歌单的列表
    void playlist(int clientMsgId, SyncLinkMsg.GetPlaylistListResp getPlaylistListResp);

    // 获取所有艺术家的列表
    void artistList(int clientMsgId, SyncLinkMsg.GetArtistListResp getArtistListResp);

    void albumList(int clientMsgId, SyncLinkMsg.GetAlbumListResp getAlbumListResp);

    /**
     * itemSetResp delivers a single ItemSetBean, while listSetResp delivers an ItemSetBeanList.
     */
    void itemSetResp(int clientMsgId, SyncLinkMsg.ItemSetBean itemSetBean);

    void listSetResp(int clientMsgId, SyncLinkMsg.ItemSetBeanList itemSetBeanList);

    void deviceInfoResp(int clientMsgId, SyncLinkMsg.GetDeviceInfoResp getDeviceInfoResp);

    void memoryInfo(int clientMsgId, SyncLinkMsg.MemoryListResp memoryListResp);

    void volumeInfo(int clientMsgId, SyncLinkMsg.VolumeInfo volumeInfo);

    void dateTimeResp(int clientMsgId, SyncLinkMsg.GetDateTimeResp getDateTimeResp);

    void systemSetResp(int clientMsgId, SyncLinkMsg.GetSystemResp getSystemResp);

    void io(int clientMsgId, SyncLinkMsg.GetIOListResp getIOListResp);

    /**
     * Setting and getting an item arrive through separate callbacks with separate response types.
     */
    void setItemResp(int clientMsgId, SyncLinkMsg.SetItemResp setItemResp);

    void getItemResp(int clientMsgId, SyncLinkMsg.GetItemResp getItemResp);

    void savePathResp(int clientMsgId, SyncLinkMsg.GetSavePathResp getSavePathResp);

    void setIOResp(int clientMsgId, SyncLinkMsg.SetIOResp setIOResp);

    void playlistOpResp(int clientMsgId, SyncLinkMsg.PlaylistOpResp playlistOpResp);

    void setScanConfigResp(int clientMsgId, SyncLinkMsg.SetScanConfigResp setScanConfigResp);

    void getScanConfigResp(int clientMsgId, SyncLinkMsg.GetScanConfigResp getScanConfigResp);

    void controlServerResp(int clientMsgId, SyncLinkMsg.ControlServerResp controlServerResp);

    void updateVersionResp(int clientMsgId, SyncLinkMsg.VersionUpdateResp versionUpdateResp);

    void startUpnp(int clientMsgId, SyncLinkMsg.GetStartUpnpResp getStartUpnpResp);

    void enterUpnp(int clientMsgId, SyncLinkMsg.GetEnterUpnpResp getEnterUpnpResp);

    void browsePath(int clientMsgId, SyncLinkMsg.BrowsePathResp browsePathResp);

    void cloud(int clientMsgId, SyncLinkMsg.GetCloudListResp getCloudListResp);

    /**
     * getCueList reuses GetEnterSmbResp, the same type enterSmb receives.
     */
    void enterSmb(int clientMsgId, SyncLinkMsg.GetEnterSmbResp getEnterSmbResp);

    void getCueList(int clientMsgId, SyncLinkMsg.GetEnterSmbResp getEnterSmbResp);

    void smbList(int clientMsgId, SyncLinkMsg.GetSmbListResp getSmbListResp);

    /**
     * addSmb, delSmb and setSmb deliver a plain String instead of a protobuf message.
     */
    void addSmb(int clientMsgId, String str);

    void delSmb(int clientMsgId, String str);

    void setSmb(int clientMsgId, String str);

    void soundCardResp(int clientMsgId, SyncLinkMsg.SoundCardResp soundCardResp);

    void playQueueRest(int clientMsgId, SyncLinkMsg.PlayQueueResp playQueueResp);

    void setPlayQueueResp(int clientMsgId, SyncLinkMsg.SetPlayQueueResp setPlayQueueResp);

    /**
     * operationNotif receives SetOperationNotif, the type that SyncInstance.sendOperationData and
     * sendOperationDataCopy send. operationResp receives the separate SetOperationResp.
     */
    void operationNotif(int clientMsgId, SyncLinkMsg.SetOperationNotif setOperationNotif);

    void operationResp(int clientMsgId, SyncLinkMsg.SetOperationResp operationResp);

    void libraryOperation(int clientMsgId, SyncLinkMsg.LibraryOperationResp libraryOperationResp);

    void libraryEnterOperation(int clientMsgId, SyncLinkMsg.LibraryEnterOperationResp libraryEnterOperationResp);

    void libraryRootResp(int clientMsgId, SyncLinkMsg.LibraryRootResp libraryRootResp);

    /**
     * menuInfo has no clientMsgId.
     */
    void menuInfo(SyncLinkMsg.GetMenuResp getMenuResp);

    /**
     * The AbsImpl default shows a toast here, so an override that does not call super drops that
     * toast.
     */
    void resetDatabaseResp(int clientMsgId, SyncLinkMsg.ResetDatabaseResp resetDatabaseResp);

    /**
     * Download info and download progress come through two callbacks with different types,
     * GetDownloadInfoResp and DownloadInfoNotif.
     */
    void downloadInfoResp(int clientMsgId, SyncLinkMsg.GetDownloadInfoResp getDownloadInfoResp);

    void downloadProgressResp(int clientMsgId, SyncLinkMsg.DownloadInfoNotif infoNotif);

    void baiduPlayResp(int clientMsgId, SyncLinkMsg.GetBaiduPlayResp getBaiduPlayResp);

    void baiduDataResp(int clientMsgId, SyncLinkMsg.GetBaiduDataResp getBaiduDataResp);
}
