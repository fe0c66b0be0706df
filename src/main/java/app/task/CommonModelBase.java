/*
 * Serializable holder for the status, msg and switchFlag strings read from a response's data
 * object, with plain getters and setters and no checks.
 */
package app.task;

import java.io.Serializable;

public class CommonModelBase implements Serializable {

	public String status;
	public String msg;
	public String switchFlag;

	public CommonModelBase() {

	}

	public String getMsg() {
		return msg;
	}

	public String getStatus() {
		return status;
	}

	public String getSwitchFlag() {
		return switchFlag;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setSwitchFlag(String switchFlag) {
		this.switchFlag = switchFlag;
	}

	/**
	 * The text shows status and switchFlag only; msg is left out.
	 */
	@Override
	public String toString() {
		return "CommonModelBase{" +
				"status='" + status + '\'' +
				"switchFlag='" + switchFlag + '\'' +
				'}';
	}
}
