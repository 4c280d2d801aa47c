/*
 * Holds one row of music-library data and converts between it and the SyncLinkMsg messages. Each
 * static get* method builds new objects from one message type. Songs, albums, artists, genres,
 * playlists, downloads, memory entries and browse paths all share this class: each converter fills
 * a different subset of fields and sometimes stores unrelated data in a field. The
 * songDetailChange* methods go the other way and build a SyncLinkMsg.SongDetail to send. equals
 * picks its key from whichever id of the argument is set, so the fields a converter fills decide
 * how its entries compare.
 */
package com.lorvivik.eddictcontrol.utils;

import android.text.TextUtils;
import android.util.Log;

import com.lorvivik.eddictcontrol.synclink.SyncLinkMsg;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * All fields are public and mutable, and converters write them directly. A field a converter does
 * not touch keeps its Java default: 0, false or null.
 */
public class SongDetail implements Serializable {

    public long song_id;              //物品ID
    public String filename;  //文件名
    public String filepath;      //绝对路径
    public String title;              //标题
    public String artist;    //艺术家
    public String album;  //专辑名
    public String genre;        //音乐分类
    public long artist_id;         //艺术家ID
    public long album_id;          //专辑名ID
    public long genre_id;             //音乐分类ID
    public String composer;           //作曲家
    public int year;                  //出版年份
    public int time;                  //音乐时长
    public int time_end;              //结束音乐时长
    /**
     * Browse path entries store the parent path here instead of a letter index.
     */
    public String initial;            //字母索引
    /**
     * For browse path entries this holds the item's album path.
     */
    public String coverUrl;
    public String lrcUrl;
    /**
     * True for songs and albums when fav or favor is above 0, so 2 also counts. For artists and
     * playlists favor must be exactly 1. For download entries it holds status == 1.
     */
    public boolean isFav;

    /**
     * Download entries put the downloaded byte count here, and memory entries put the usage value
     * here.
     */
    public int bitrate;
    public int bitsPerSample;
    public int samplerate;
    public String codec;
    public boolean isSelect;
    public int mqa;
    /**
     * File size for songs and downloads, and the total for memory entries; the download converters
     * also copy it into song_id.
     */
    public long size;
    public int channel;
    public boolean badge;
    /**
     * Memory entries always get 4 here and browse entries get the path item type;
     * songDetailChangeSync ignores this field and derives the source from playmode.
     */
    public int source;//播放源
    public int albumIndex;//表示此标签内索引是多少
    public int inputPort;

    public int position;
    /**
     * Only getPlayInfo and getLibraryList fill this field; songDetailChangeSync reads it to choose
     * the source it sends.
     */
    public int playmode;
    /**
     * getLibraryList writes the year into this field.
     */
    public int count;//数量
    public long playlist_id;//歌单id

    public String playlist;//歌单名字

    /**
     * Sent as an empty string when null or empty.
     */
    public String udn;

    /**
     * Copies every song message into a full SongDetail, including year, times and audio format;
     * position and playmode stay 0. An empty input gives an empty list, and a null list throws
     * NullPointerException at datas.size().
     */
    public static List<SongDetail> getId3List(List<SyncLinkMsg.SongDetail> datas) {
        List<SongDetail> id3List = new ArrayList<>();
        for (int i = 0; i < datas.size(); i++) {
            SyncLinkMsg.SongDetail data = datas.get(i);
            SongDetail infoTos = new SongDetail();
            infoTos.title = data.getTitle();
            infoTos.artist = data.getArtist();
            infoTos.album = data.getAlbum();
            infoTos.coverUrl = data.getCoverUrl();
            infoTos.lrcUrl = data.getLrcUrl();
            infoTos.year = data.getYear();
            infoTos.time = data.getTime();
            infoTos.time_end = data.getTimeEnd();
            infoTos.isFav = data.getFav() > 0;
            infoTos.initial = data.getInitial();
            infoTos.song_id = data.getSongId();
            infoTos.artist_id = data.getArtistId();
            infoTos.album_id = data.getAlbumId();
            infoTos.genre_id = data.getGenreId();
            infoTos.filename = data.getFilename();
            infoTos.filepath = data.getFilepath();
            infoTos.bitrate = data.getBitrate();
            infoTos.samplerate = data.getSampleRate();
            infoTos.bitsPerSample = data.getBitsPerSample();
            infoTos.size = data.getSize();
            infoTos.codec = data.getCodec();
            infoTos.genre = data.getGenre();
            infoTos.channel = data.getChannel();
            infoTos.source = data.getSource();
            infoTos.albumIndex = data.getAlbumIndex();
            infoTos.inputPort = data.getInputPort();
            infoTos.udn = data.getUdn();
            infoTos.composer = data.getComposer();
            infoTos.mqa = data.getMqa();
            infoTos.badge = data.getBadge();
            id3List.add(infoTos);
        }
        return id3List;
    }

    /**
     * Copies the same fields as getId3List for one message and adds position and playmode. A null
     * message returns null rather than an empty object, so callers must check the result.
     */
    public static SongDetail getPlayInfo(SyncLinkMsg.SongDetail data) {
        SongDetail infoTos = null;
        if (data == null) {
            return infoTos;
        }
        infoTos = new SongDetail();
        infoTos.title = data.getTitle();
        infoTos.udn = data.getUdn();
        infoTos.artist = data.getArtist();
        infoTos.album = data.getAlbum();
        infoTos.coverUrl = data.getCoverUrl();
        infoTos.lrcUrl = data.getLrcUrl();
        infoTos.year = data.getYear();
        infoTos.time = data.getTime();
        infoTos.time_end = data.getTimeEnd();
        infoTos.isFav = data.getFav() > 0;
        infoTos.initial = data.getInitial();
        infoTos.song_id = data.getSongId();
        infoTos.artist_id = data.getArtistId();
        infoTos.album_id = data.getAlbumId();
        infoTos.genre_id = data.getGenreId();
        infoTos.filename = data.getFilename();
        infoTos.filepath = data.getFilepath();
        infoTos.bitrate = data.getBitrate();
        infoTos.samplerate = data.getSampleRate();
        infoTos.bitsPerSample = data.getBitsPerSample();
        infoTos.size = data.getSize();
        infoTos.codec = data.getCodec();
        infoTos.genre = data.getGenre();
        infoTos.position = data.getPosition();
        infoTos.playmode = data.getPlaymode();
        infoTos.channel = data.getChannel();
        infoTos.source = data.getSource();
        infoTos.albumIndex = data.getAlbumIndex();
        infoTos.inputPort = data.getInputPort();
        infoTos.composer = data.getComposer();
        infoTos.mqa = data.getMqa();
        infoTos.badge = data.getBadge();
        return infoTos;
    }

    /**
     * Album rows fill only album, artist, cover, album_id and the favourite flag. song_id and
     * artist_id stay 0, so equals against an album row compares album_id.
     */
    public static List<SongDetail> getAlbumList(List<SyncLinkMsg.AlbumInfo> datas) {
        List<SongDetail> songDetails = new ArrayList<>();
        for (int i = 0; i < datas.size(); i++) {
            SyncLinkMsg.AlbumInfo data = datas.get(i);
            SongDetail infoTos = new SongDetail();
            infoTos.album = data.getAlbum();
            infoTos.artist = data.getArtist();
            infoTos.coverUrl = data.getCoverUrl();
            infoTos.album_id = data.getId();
            infoTos.isFav = data.getFavor() > 0;
            songDetails.add(infoTos);
        }
        return songDetails;
    }

    /**
     * Artist rows set only artist_id among the ids, so equals matches them by artist id.
     */
    public static List<SongDetail> getArtistList(List<SyncLinkMsg.ArtistInfo> datas) {
        List<SongDetail> songDetails = new ArrayList<>();
        for (int i = 0; i < datas.size(); i++) {
            SyncLinkMsg.ArtistInfo data = datas.get(i);
            SongDetail infoTos = new SongDetail();
            infoTos.artist = data.getArtist();
            infoTos.coverUrl = data.getCoverUrl();
            infoTos.artist_id = data.getId();
            infoTos.isFav = data.getFavor() == 1;
            songDetails.add(infoTos);
        }
        return songDetails;
    }

    /**
     * Genre rows keep the track count in count, and equals matches them by genre_id.
     */
    public static List<SongDetail> getGenreList(List<SyncLinkMsg.GenresInfo> datas) {
        List<SongDetail> songDetails = new ArrayList<>();
        for (int i = 0; i < datas.size(); i++) {
            SyncLinkMsg.GenresInfo data = datas.get(i);
            SongDetail infoTos = new SongDetail();
            infoTos.genre = data.getGenres();
            infoTos.genre_id = data.getId();
            infoTos.count = data.getCount();
            songDetails.add(infoTos);
        }
        return songDetails;
    }

    public static List<SongDetail> getPlaylist(List<SyncLinkMsg.PlaylistInfo> datas) {
        List<SongDetail> songDetails = new ArrayList<>();
        for (int i = 0; i < datas.size(); i++) {
            SyncLinkMsg.PlaylistInfo data = datas.get(i);
            SongDetail infoTos = new SongDetail();
            infoTos.playlist = data.getPlaylist();

            // Both song_id and playlist_id take the playlist id. Because song_id is set, equals
            // compares playlist rows by this id.
            infoTos.song_id = data.getId();
            infoTos.playlist_id = data.getId();
            infoTos.count = data.getCount();
            infoTos.isFav = data.getFavor() == 1;
            songDetails.add(infoTos);
        }
        return songDetails;
    }

    /**
     * Library rows skip year, time, time_end, position, mqa and badge. They copy playmode and
     * place the year in count.
     */
    public static List<SongDetail> getLibraryList(List<SyncLinkMsg.SongDetail> datas) {
        List<SongDetail> infoTosList = new ArrayList<>();
        for (int i = 0; i < datas.size(); i++) {
            SyncLinkMsg.SongDetail data = datas.get(i);
            SongDetail infoTos = new SongDetail();
            infoTos.title = data.getTitle();
            infoTos.artist = data.getArtist();
            infoTos.album = data.getAlbum();
            infoTos.coverUrl = data.getCoverUrl();
            infoTos.lrcUrl = data.getLrcUrl();
            infoTos.isFav = data.getFav() > 0;
            infoTos.song_id = data.getSongId();
            infoTos.artist_id = data.getArtistId();
            infoTos.album_id = data.getAlbumId();
            infoTos.genre_id = data.getGenreId();
            infoTos.filename = data.getFilename();
            infoTos.filepath = data.getFilepath();
            infoTos.bitrate = data.getBitrate();
            infoTos.samplerate = data.getSampleRate();
            infoTos.bitsPerSample = data.getBitsPerSample();
            infoTos.size = data.getSize();
            infoTos.codec = data.getCodec();
            infoTos.initial = data.getInitial();
            infoTos.genre = data.getGenre();
            infoTos.channel = data.getChannel();
            infoTos.source = data.getSource();
            infoTos.albumIndex = data.getAlbumIndex();
            infoTos.inputPort = data.getInputPort();
            infoTos.udn = data.getUdn();

            infoTos.composer = data.getComposer();
            infoTos.count = data.getYear();
            infoTos.playmode = data.getPlaymode();
            infoTosList.add(infoTos);
            Log.e("TAG", "getLibraryList: infoTos===" + infoTos.toString());
        }
        return infoTosList;
    }


    /**
     * 资料改为protobuff 对应
     */
    public static SyncLinkMsg.SongDetail songDetailChangeSync(SongDetail obj) {
        // A new message is built on each call. Strings pass through nullAble because generated
        // protobuf setters throw NullPointerException on null. size, channel, albumIndex,
        // inputPort, composer, mqa, badge and position are never set, so they keep the message
        // defaults.
        SyncLinkMsg.SongDetail.Builder builder = SyncLinkMsg.SongDetail.newBuilder();
        int mode = obj.playmode;
        // playmode decides the source: playmode 4 sends source 4, playmode 6 sends source 6, and
        // any other value, such as 0 or 2, sends source 1.
        if (mode == 4) {
            builder.setFilepath(nullAble(obj.filepath))
                    .setSource(4);
        } else if (mode == 6) {
            builder.setFilepath(nullAble(obj.udn))
                    .setSource(6);
        } else {
            builder.setFilepath(nullAble(obj.filepath))
                    .setSource(1);
        }
        Log.e("TAG", "songDetailChangeSync: obj.filepath==" + obj.filepath + " mode=");
        builder.setTitle(nullAble(obj.title))
                .setArtist(nullAble(obj.artist))
                .setUdn(TextUtils.isEmpty(obj.udn) ? "" : obj.udn)
                .setAlbum(nullAble(obj.album))
                .setGenre(nullAble(obj.genre))
                .setGenreId(obj.genre_id)
                .setSongId(obj.song_id)
                .setArtistId(obj.artist_id)
                .setAlbumId(obj.album_id)
                .setCoverUrl(nullAble(obj.coverUrl))
                .setLrcUrl(nullAble(obj.lrcUrl))
                .setYear(obj.year)
                .setTime(obj.time)
                .setTimeEnd(obj.time_end)
                .setFav(obj.isFav ? 1 : 0)
                .setInitial(nullAble(obj.initial))

                .setFilename(nullAble(obj.filename))
                .setFilepath(nullAble(obj.filepath))

                .setBitrate(obj.bitrate)
                .setBitsPerSample(obj.bitsPerSample)
                .setSampleRate(obj.samplerate)
                .setCodec(nullAble(obj.codec))
                .setPlaymode(obj.playmode);
        return builder.build();
    }

    /**
     * Sets the same message fields as songDetailChangeSync, but copies source unchanged from the
     * object. For example, source 6 with playmode 0 still sends 6.
     */
    public static SyncLinkMsg.SongDetail songDetailChangeForStream(SongDetail obj) {
        SyncLinkMsg.SongDetail.Builder builder = SyncLinkMsg.SongDetail.newBuilder();
        builder.setFilepath(nullAble(obj.filepath));
        builder.setSource(obj.source);

        Log.e("TAG", "songDetailChangeSync: obj.filepath==" + obj.filepath + " mode=");
        builder.setTitle(nullAble(obj.title))
                .setArtist(nullAble(obj.artist))
                .setUdn(TextUtils.isEmpty(obj.udn) ? "" : obj.udn)
                .setAlbum(nullAble(obj.album))
                .setGenre(nullAble(obj.genre))
                .setGenreId(obj.genre_id)
                .setSongId(obj.song_id)
                .setArtistId(obj.artist_id)
                .setAlbumId(obj.album_id)
                .setCoverUrl(nullAble(obj.coverUrl))
                .setLrcUrl(nullAble(obj.lrcUrl))
                .setYear(obj.year)
                .setTime(obj.time)
                .setTimeEnd(obj.time_end)
                .setFav(obj.isFav ? 1 : 0)
                .setInitial(nullAble(obj.initial))

                .setFilename(nullAble(obj.filename))
                .setFilepath(nullAble(obj.filepath))

                .setBitrate(obj.bitrate)
                .setBitsPerSample(obj.bitsPerSample)
                .setSampleRate(obj.samplerate)
                .setCodec(nullAble(obj.codec))
                .setPlaymode(obj.playmode);
        return builder.build();
    }

    /**
     * Each download task becomes one entry. filepath and title both hold the task id, and the
     * status becomes the favourite flag.
     */
    public static List<SongDetail> getDownloadInfoList(List<SyncLinkMsg.DownloadInfo> datas) {
        List<SongDetail> songDetails = new ArrayList<>();
        for (int i = 0; i < datas.size(); i++) {
            SyncLinkMsg.DownloadInfo data = datas.get(i);
            SongDetail info = new SongDetail();
            // The downloaded byte count travels in bitrate; the int cast keeps only the low 32
            // bits of the long.
            info.bitrate = (int) data.getDownloadSize();
            info.filename = data.getFilename();
            info.filepath = data.getTaskId();
            info.size = data.getFileSize();
            info.isFav = data.getStatus() == 1;
            info.title = data.getTaskId();
            // song_id takes the file size, so equals, which checks song_id first, matches download
            // entries by size whenever it is non-zero.
            info.song_id = info.size;
            songDetails.add(info);
        }
        return songDetails;
    }

    /**
     * Each memory entry keeps its path and name, puts the total in size and the usage in bitrate,
     * and gets a fixed source of 4.
     */
    public static List<SongDetail> getMemoryList(List<SyncLinkMsg.MemoryInfoResp> datas) {
        List<SongDetail> songDetails = new ArrayList<>();
        for (int i = 0; i < datas.size(); i++) {
            SyncLinkMsg.MemoryInfoResp data = datas.get(i);
            SongDetail info = new SongDetail();
            info.filepath = data.getPath();
            info.filename = data.getName();
            info.title = data.getName();
            info.size = (long) data.getTotal();
            info.bitrate = (int) data.getUsage();
            info.source = 4;
            songDetails.add(info);
        }
        return songDetails;
    }

    /**
     * Each browse item keeps its id as song_id, so equals matches items by that id when it is
     * non-zero. The item type goes into source, the parent path into initial and the album path
     * into coverUrl.
     */
    public static List<SongDetail> getBrowsePathList(List<SyncLinkMsg.PathItem> datas) {
        List<SongDetail> songDetails = new ArrayList<>();
        for (int i = 0; i < datas.size(); i++) {
            SyncLinkMsg.PathItem data = datas.get(i);
            SongDetail info = new SongDetail();
            info.filepath = data.getPath();
            info.filename = data.getName();
            info.title = data.getName();
            info.source = data.getType();
            info.song_id = data.getId();
            info.initial = data.getParentPath();
            info.time_end = data.getTimeEnd();
            info.time = data.getTime();
            info.coverUrl = data.getAlbumPath();
            songDetails.add(info);
        }
        return songDetails;
    }


    /**
     * Same mapping as one element of getDownloadInfoList, except that filepath is left null. A
     * null message throws NullPointerException.
     */
    public static SongDetail getDownloadInfo(SyncLinkMsg.DownloadInfo data) {
        SongDetail info = new SongDetail();
        info.bitrate = (int) data.getDownloadSize();
        info.filename = data.getFilename();
        info.size = data.getFileSize();
        info.isFav = data.getStatus() == 1;
        info.title = data.getTaskId();
        info.song_id = info.size;
        return info;

    }

    /**
     * Prints only the text fields, song_id and the times. Other ids, audio format, source and
     * playlist data are left out, including from the getLibraryList log line.
     */
    @Override
    public String toString() {
        return "SongDetail{" +
                "song_id=" + song_id +
                ", filename='" + filename + '\'' +
                ", filepath='" + filepath + '\'' +
                ", title='" + title + '\'' +
                ", artist='" + artist + '\'' +
                ", album='" + album + '\'' +
                ", genre='" + genre + '\'' +
                ", composer='" + composer + '\'' +
                ", year=" + year +
                ", time=" + time +
                ", time_end=" + time_end +
                ", initial='" + initial + '\'' +
                ", coverUrl='" + coverUrl + '\'' +
                ", lrcUrl='" + lrcUrl + '\'' +
                ", isFav=" + isFav +
                '}';
    }

    /**
     * The key comes from the argument, checked in order: song_id, artist_id, album_id, genre_id,
     * then filepath. For example, if a has song_id 5 and b has song_id 0 and artist_id 7,
     * a.equals(b) compares artist ids, while b.equals(a) compares song ids 0 and 5 and returns
     * false.
     */
    @Override
    public boolean equals(Object obj) {
//        判断两个引用是否指向同一个对象
        if (this == obj)
            return true;
        // 判断要比较的对象是否是 SongDetail类型，如果不是，直接返回false
        if (!(obj instanceof SongDetail))
            return false;
        // 将obj强制转换为SongDetail类型
        SongDetail objSong = (SongDetail) obj;
        // 判断两个对象的属性值是否相等
        if (objSong.song_id != 0) {
            //首选判断song_id
            return Objects.equals(this.song_id, objSong.song_id);
        } else if (objSong.artist_id != 0) {
            return Objects.equals(this.artist_id, objSong.artist_id);
        } else if (objSong.album_id != 0) {
            return Objects.equals(this.album_id, objSong.album_id);
        } else if (objSong.genre_id != 0) {
            return Objects.equals(this.genre_id, objSong.genre_id);
        } else if (!StringUtils.isEmpty(objSong.filepath)) {
            return this.filepath != null && Objects.equals(this.filepath, objSong.filepath);
        } else {
            return false;
        }
    }

    /**
     * Maps null to an empty string and returns any other value unchanged, including an empty
     * string.
     */
    public static String nullAble(String s) {
        if (s == null) {
            return "";
        } else {
            return s;
        }
    }
}
