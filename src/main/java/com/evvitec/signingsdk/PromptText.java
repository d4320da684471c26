/*
 * Immutable texts for the biometric prompt that is shown while signing. The fields are
 * package-private and are read directly by code in this package.
 */
package com.evvitec.signingsdk;

public class PromptText {
    final String Title;
    final String Subtitle;
    final String Description;
    final String NegativeButtonText;

    public PromptText(String title,
                      String subtitle,
                      String description,
                      String negativeButtonText) {
        this.Title = title;
        this.Subtitle = subtitle;
        this.Description = description;
        this.NegativeButtonText = negativeButtonText;
    }
}
