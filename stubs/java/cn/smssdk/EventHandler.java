// Stand-in for the MobTech SMS SDK's cn.smssdk.EventHandler: receives the result of each SMSSDK call.
package cn.smssdk;

public abstract class EventHandler {

	/**
	 * @param event  SMSSDK.EVENT_*
	 * @param result SMSSDK.RESULT_COMPLETE or SMSSDK.RESULT_ERROR
	 * @param data   on error a Throwable; otherwise a Boolean (get code) or a HashMap with
	 *               "country" and "phone" (submit code)
	 */
	public void afterEvent(int event, int result, Object data) {
	}
}
