package app.task;

import model.TaskInfo;

/**
 * 任务监听器
 */
public interface TaskListener<T> {

	/**
	 * 任务开始时
	 */
	void onStart(TaskInfo task);

	/**
	 * 任务结束时
	 */
	void onFinish(T t, TaskInfo task);

	/**
	 * 执行当前进度
	 */
	void onProgress(TaskInfo task);

	/**
	 * 任务出错时
	 */
	void onError(TaskInfo task);
	
	/**
	 * 任务移除时
	 */
	void onRemove(TaskInfo task);
	
}
