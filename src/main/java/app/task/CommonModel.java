/*
 * Serializable ApiResult whose data slot holds a CommonModelBase; JsonUtils.parseCommonModel
 * builds and fills it.
 */
package app.task;

import java.io.Serializable;

import app.network.ApiResult;

public class CommonModel extends ApiResult<CommonModelBase> implements Serializable {

	public static final long serialVersionUID = 1L;

	public CommonModel(){
		
	}

	@Override
	public String toString() {
		return "CommonModel{}";
	}

}
