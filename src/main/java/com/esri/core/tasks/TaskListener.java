package com.esri.core.tasks;

/**
 * Generic callback interface to deliver results and provide feedback on the status.
 */

public interface TaskListener<V> {

	/**
   * task has finished normally
   */
	public static final short ON_OK = 1;
	/**
   * task has been cancelled
   */
  public static final short ON_CANCEL = 0;
  /**
   * errors occurred during execution of task
   */
  public static final short ON_ERROR = -1;

  /**
   * Called when the task is completed.
   * 
   * @param status
   *          Denotes the final status of the task.
   * @param result
   *          The task result object upon successful completion or null otherwise.
   */
  public void onCompletion(short status, V result);

  /**
   * Called when an error occurs during the task execution.
   * 
   * @param error
   *          The error throwable that occurred during the task execution.
   */
  public void onError(Throwable error);

}
