/*
 * Fills the short-haul rule interface by returning the extension's 16-hour eligibility check for
 * the driver detail, with no logic or state of its own.
 */
package rules.usa_rules;

import interfaces.IUSAShortHaulRule;

import models.DriverDetail;

import rules.usa_rules.extensions.USAExtensions;

public class ShortHaulExceptionRule implements IUSAShortHaulRule {

    @Override
    public boolean is16HoursShortHaulEligibilityMet(DriverDetail oDriverDetail) {
        return USAExtensions.check16hrsShortHaulExceptionEligibility(oDriverDetail);
    }
}
