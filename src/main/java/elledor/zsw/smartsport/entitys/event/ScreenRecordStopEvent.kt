package elledor.zsw.smartsport.entitys.event

/**
 * Description:通知停止录屏
 */
class ScreenRecordStopEvent {
}
