/*
 * Lazily builds one TaskThreadPool on first use and hands runnables to it. The core size is taken
 * from concurrency at that moment, so setConcurrency only has effect if called before the first
 * getPool, execute2 or remove2.
 */
package app.task;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import pool.TaskQueue;
import pool.TaskThreadPool;

/**
 * 任务执行
 */
public class TaskExecutor {
	
    public static final int MAX_POOL_SIZE = 5;  
	public static final int CORE_POOL_SIZE = 1;  
    public static final TimeUnit KEEP_ALIVE_UNIT = TimeUnit.HOURS;
    public TaskThreadPool pool;
    public int concurrency = 1;
    
    public TaskExecutor() {
		super();
	}
    
    public TaskThreadPool getPool() {
    	if (pool == null) {
            synchronized (TaskExecutor.class) {
                if (pool == null) {
                    // Up to five threads, idle ones beyond the core kept for one hour, and an
                    // AbortPolicy handler for rejected work.
                    pool = new TaskThreadPool(concurrency, MAX_POOL_SIZE, 1L, KEEP_ALIVE_UNIT,
                            new TaskQueue(), Executors.defaultThreadFactory(),
                            new ThreadPoolExecutor.AbortPolicy());
                }
            }
        }
        return pool;
	}
    
    /**
     * 设置并发数（线程池核心线程数），最小1个，最大{@value #MAX_POOL_SIZE}个
     */
    public void setConcurrency(int concurrency) {
    	// Clamps to 1..MAX_POOL_SIZE: 0 or -3 become 1, 8 becomes 5.
    	if(concurrency <= 0){
    		concurrency = 1;
    	}
    	this.concurrency = concurrency > MAX_POOL_SIZE ? MAX_POOL_SIZE:concurrency;
	}
    
    public void execute2(Runnable runnable){
		if (runnable != null) {
			getPool().execute(runnable);
		}
	}
	
	public void remove2(Runnable runnable){
		if (runnable != null) {
			getPool().remove(runnable);
		}
			
	}

}
