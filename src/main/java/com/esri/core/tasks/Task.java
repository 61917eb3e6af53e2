package com.esri.core.tasks;

import java.io.InterruptedIOException;
import java.io.Serializable;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;

/**
 * Helper class for executing tasks and providing the result to a TaskListener.
 */
public abstract class Task<V> implements Serializable, Callable<V> {
  private static final long serialVersionUID = 1L;
  TaskListener<V> listener;
  protected TaskParameters actionInput;
  short status = TaskListener.ON_OK;

  /**
   * A null listener is replaced by one that ignores completion and prints errors, so call() never
   * has to check for null.
   */
  protected Task(TaskParameters actionInput, TaskListener<V> actionListener) {
    if (actionListener == null) {
      actionListener = new TaskListener<V>() {

        @Override
        public void onCompletion(short status, V result) {
        }

        @Override
        public void onError(Throwable e) {
          e.printStackTrace();

        }
      };
    }
    this.listener = actionListener;
    this.actionInput = actionInput;
  }

  protected Task(TaskParameters actionInput) {
    this(actionInput, null);
  }

  /**
   * The input parameters.
   * 
   * @return the input parameters set for this task.
   */
  public TaskParameters getActionInput() {
    return this.actionInput;
  }

  /**
   * Sets the input parameters for this task.
   * 
   * @param actionInput
   *          the input parameters.
   */
  public void setActionInput(TaskParameters actionInput) {
    this.actionInput = actionInput;
  }

  protected abstract V execute() throws Exception;

  /**
   * Runs {@link #execute()} and reports the final status and result to the listener.
   * 
   * @return The V result of the request, or null if the task failed or was cancelled.
   */
  @Override
  public final V call() {
    V result = null;

    // Each outcome sets status before the finally block, so onCompletion always runs exactly once
    // with ON_OK, ON_CANCEL or ON_ERROR, and result stays null unless execute() returned normally.
    try {
      result = execute();
    } catch (ExecutionException ee) {
      status = TaskListener.ON_CANCEL;
    } catch (InterruptedIOException ex) {
      status = TaskListener.ON_CANCEL;
    } catch (Throwable e) {
      // Any other failure on an interrupted thread counts as a cancellation, and onError is not
      // called for it.
      if (Thread.currentThread().isInterrupted()) {
        // ignore & turn it into a cancellation
        status = TaskListener.ON_CANCEL;
      } else {
        status = TaskListener.ON_ERROR;
        // onError runs before onCompletion, so listeners see the error first and the ON_ERROR
        // status after it.
        listener.onError(e);
      }
    } finally {
      listener.onCompletion(status, result);
    }
    return result;
  }
}
