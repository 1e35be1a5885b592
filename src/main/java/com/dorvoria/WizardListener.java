package com.dorvoria;

/**
 * <p>Title: WizardListener Interface for wizard panel</p>
 * <p>Description: Interface that is implemented by the listeners of wizard steps</p>
 */
public interface WizardListener {

  /**
   * Invoked when the wizard moves back a step.
   */
  public void onBack();

  /**
   * Invoked when the wizard is cancelled.
   */
  public void onCancel();

  /**
   * Invoked when the wizard moves to the next step.
   */
  public void onNext();

  /**
   * Invoked when the wizard is finished.
   */
  public void onFinish();
}
