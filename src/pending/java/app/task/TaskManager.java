/*
 * Process-wide registry that maps each tag to one Task in insertion order and owns the
 * TaskExecutor whose pool runs task runnables. The static getOrCreate methods look a tag up and
 * create and register a Task only when none exists, so callers share one Task per tag. Bulk
 * methods walk the map to cancel, pause, release or strip listeners from every task.
 */
package app.task;

import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import callback.TaskCallback;
import model.TaskInfo;
import pool.TaskThreadPool;

/**
 * 任务管理：查找，添加，移除等
 */
public class TaskManager {
	
	public static TaskManager instance;
	public TaskExecutor executor;
	public Map<String,Task<?>> tasks;
	
	public TaskManager() {
		executor = new TaskExecutor();
		tasks = new LinkedHashMap<>();
	}
	
	/**
	 * 获取单例
	 */
	public static TaskManager getInstance() {
		if (instance == null) {
			synchronized (TaskManager.class) {
				if (instance == null) {
					instance = new TaskManager();
				}
			}
		}
		return instance;
	}
	
	/**
	 * 根据tag获取已有或者新建任务
	 */
	public static <T>Task<T> getOrCreateTask(String tag, TaskCallback callback){
		Map<String, Task<?>> tasks = TaskManager.getInstance().getTasks();
		// On reuse the given callback is ignored, and the cast is unchecked, so callers must use
		// the same T for a tag.
		Task<T> task = (Task<T>) tasks.get(tag);
		if(task == null){
			task = new Task<T>(tag, callback);
			tasks.put(tag, task);
		}
		return task;
	}
	
	/**
	 * 获取已有或者新建任务
	 */
	public static List<Task<?>> getOrCreateTasks(List<TaskInfo> taskInfos) {
		Map<String,Task<?>> tasks = TaskManager.getInstance().getTasks();
		List<Task<?>> newTask = new ArrayList<Task<?>>();
		// Two infos with the same tag yield the same Task twice in the result.
		for(TaskInfo taskInfo:taskInfos){
            Task<?> task = tasks.get(taskInfo.tag);
            if(task == null){
                task = new Task<Object>(taskInfo);
                tasks.put(taskInfo.tag,task);
            }
            newTask.add(task);
		}
		return newTask;
	}
	
	/**
	 * 根据taskInfo来获取已有或者新建任务
	 */
	public static <T> Task<T> getOrCreateTaskByInfo(TaskInfo taskInfo) {
		Map<String,Task<?>> tasks = TaskManager.getInstance().getTasks();
		Task<T> task = (Task<T>) tasks.get(taskInfo.tag);
		if (task == null) {
			task = new Task<T>(taskInfo);
			tasks.put(taskInfo.tag, task);
		}
		return task;
	}
	
	public TaskExecutor getExecutor() {
		return executor;
	}
	
	/**
	 * 取消所有任务：先处理状态不为 2 的任务，再处理状态为 2 的任务
	 */
	public void cancelAll() {
		// Two passes: tasks whose info.state is not 2 are cancelled first, those at state 2 only
		// afterwards, with state read again in the second pass.
		for (Map.Entry<String, Task<?>> taskEntry : tasks.entrySet()) {
			Task<?> task = taskEntry.getValue();
			if (null == task) {
				Log.w("", "can't find task with tag = " + taskEntry.getKey());
				continue;
			}
			if (task.info.state != 2) {
				task.cancel();
			}
		}

		for (Map.Entry<String, Task<?>> taskEntry : tasks.entrySet()) {
			Task<?> task = taskEntry.getValue();
			if (null == task) {
				Log.w("", "can't find task with tag = " + taskEntry.getKey());
				continue;
			}
			if (task.info.state == 2) {
				task.cancel();
			}
		}
	}
	
	/**
	 * 暂停所有任务：先处理状态不为 2 的任务，再处理状态为 2 的任务
	 */
	public void pauseAll() {
		// Walks a copy, so tasks added or removed while pausing do not disturb the loop; the
		// HashMap copy does not keep insertion order within a pass.
		Map<String, Task<?>> tasksCopy= new HashMap<>(tasks);
		for (Map.Entry<String, Task<?>> taskEntry : tasksCopy.entrySet()) {
			Task<?> task = taskEntry.getValue();
			if (null == task) {
				Log.w("", "can't find task with tag = " + taskEntry.getKey());
				continue;
			}
			if (task.info.state != 2) {
				task.pause();
			}
		}

		for (Map.Entry<String, Task<?>> taskEntry : tasksCopy.entrySet()) {
			Task<?> task = taskEntry.getValue();
			if (null == task) {
				Log.w("", "can't find task with tag = " + taskEntry.getKey());
				continue;
			}
			if (task.info.state == 2) {
				task.pause();
			}
		}
	}
	
	/**
	 * 释放所有任务
	 */
	public void releaseAll() {
		for (Map.Entry<String, Task<?>> taskEntry : tasks.entrySet()) {
			Task<?> task = taskEntry.getValue();
			if (null == task) {
				Log.w("", "can't find task with tag = " + taskEntry.getKey());
				continue;
			}
			// Tasks stay registered after release; only removeTask drops them.
			task.release();
		}
	}
	
	/**
	 * 移除所有任务监听器
	 */
	public void clearAllListeners() {

		for(Task<?> task : tasks.values()){
			task.listeners.clear();
		}
	}
	
	public void addRunnable(final TaskThreadPool.TaskRunnable runnable) {
        // Creates the executor's pool on first call if needed.
        getExecutor().getPool().addRunnable(runnable);
    }
	
	public Task<?> getTask(String key) {
		return tasks.get(key);
	}
	
	public boolean containsTask(String key) {
		return tasks.containsKey(key);
	}
	
	public Map<String, Task<?>> getTasks() {
		return tasks;
	}
	
	public void removeRunnable(final TaskThreadPool.TaskRunnable runnable) {
		getExecutor().getPool().removeRunnable(runnable);
	}
	
	/**
	 * Returns the removed Task, or null for an unknown tag; the task itself is not cancelled here.
	 */
	public Task<?> removeTask(String key) {
		return tasks.remove(key);
	}

}
