package features;

/**
 * A feature of the service that a call may need (FeatureAwareCall.getRequiredFeatures).
 */
public final class ApiFeature {
}
