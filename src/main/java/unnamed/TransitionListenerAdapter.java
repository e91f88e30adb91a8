/*
 * Gives empty bodies for the cancel, pause, resume and start callbacks of TransitionCallback, so
 * subclasses override only the events they handle.
 */
package unnamed;

public abstract class TransitionListenerAdapter
  implements TransitionCallback
{
  @Override
  public void onTransitionCancel(SceneTransition transition) {}
  
  @Override
  public void onTransitionPause(SceneTransition transition) {}
  
  @Override
  public void onTransitionResume(SceneTransition transition) {}
  
  @Override
  public void onTransitionStart(SceneTransition transition) {}
}
