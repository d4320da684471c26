package api.call;

import features.ApiFeature;

public abstract class FeatureAwareCall
  extends com.google.android.gms.common.api.internal.k0_2
{
  /**
   * type is passed unchanged to the k0_2 constructor.
   */
  public FeatureAwareCall(int type)
  {
    super(type);
  }

  public abstract boolean canRun(com.google.android.gms.common.api.internal.t_2<?> target);

  /**
   * Both methods receive the same target the call would run against.
   */
  public abstract ApiFeature[] getRequiredFeatures(com.google.android.gms.common.api.internal.t_2<?> target);
}
