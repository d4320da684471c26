/*
 * Extends ApiCall with two checks that each concrete call must supply against a target connection:
 * whether it can run and which features it needs.
 */
package api.call;

import features.ApiFeature;

public abstract class FeatureAwareCall
  extends com.google.android.gms.common.api.internal.ApiCall
{
  /**
   * type is passed unchanged to the ApiCall constructor.
   */
  public FeatureAwareCall(int type)
  {
    super(type);
  }

  public abstract boolean canRun(com.google.android.gms.common.api.internal.ApiConnection<?> target);

  public abstract ApiFeature[] getRequiredFeatures(com.google.android.gms.common.api.internal.ApiConnection<?> target);
}
