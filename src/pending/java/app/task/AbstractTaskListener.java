/*
 * TaskListener base for CommonModelBase results that carries a fixed tag.
 */
package app.task;

/**
 * 抽象监听器
 */
public abstract class AbstractTaskListener implements TaskListener<CommonModelBase>{

	public final Object tag;
	
	public AbstractTaskListener(Object tag){
		this.tag = tag;
	}
	
}
