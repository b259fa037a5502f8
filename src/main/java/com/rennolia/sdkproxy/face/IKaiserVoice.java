package com.rennolia.sdkproxy.face;

/**
 * kaiser 扩展的 Voice，如果有语音要实现这个接口
 */
public interface IKaiserVoice extends IKaiserBase{

    /**
     * 初始化语音接口
     *
     * @param appid         语音的 appid
     * @param languageIndex 语音的语言种类，0为中文
     * @return 是否开启成功
     */
    public boolean initVoiceEngine(String appid, int languageIndex);


    /**
     * 切换语音语言
     *
     * @param chanageMode 语言种类，0为中文
     * @return 是否切换成功
     */
    public boolean changeMode(int chanageMode);

    /**
     * 开始录音
     */
    public boolean startRecord();


    /**
     * 停止录音
     */
    public boolean stopRecord();

    /**
     * 上传录音文件
     */
    public void uploadRecord(IKaiserCallback callback);

    /**
     * 播放录音(文件名全路径）
     */
    public boolean playRecord(String file);

    /**
     * 停止播放录音
     */
    public boolean stopPlayRecord();

    /**
     * 翻译录音
     */
    public void translateRecord(String url, IKaiserCallback callback);

    /**
     * 进入语音房间
     */
    public boolean enterVoiceRoom(String roomId, int userRole, int languageId);

    /**
     * 打开或关闭麦克风
     */
    public boolean openOrCloseVoiceMic(boolean open);

    /**
     * 打开或关闭扬声器
     */
    public boolean openOrCloseVoiceSpeaker(boolean open);

    /**
     * 退出语音房间
     */
    public boolean quitVoiceRoom(String roomId);
}
