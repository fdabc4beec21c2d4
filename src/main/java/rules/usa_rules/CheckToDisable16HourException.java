/*
 * Implements the driving and on-duty interfaces with identical bodies that return false in every
 * case. Only when the driver's 16-hour exception flag is set does each first pass the driver
 * detail to the extension's disable check, whose result, if any, goes unused.
 */
package rules.usa_rules;

import interfaces.IUSADrivingRule;
import interfaces.IUSAOnDutyRule;

import models.DriverDetail;

import rules.usa_rules.extensions.USAExtensions;

public class CheckToDisable16HourException implements IUSADrivingRule, IUSAOnDutyRule {

    @Override
    public boolean areUSAOnDutyRulesFollowed(DriverDetail oDriverDetail) {
        // A cleared flag skips the extension call entirely. The return is false either way, so
        // callers get no signal from the value.
        if (!oDriverDetail.isIs16HourExceptionEnabled())
            return false;
        else {
            USAExtensions.check16hrsShortHaulExceptionDisableCond(oDriverDetail);
            return false;
        }
    }

    @Override
    public boolean areUSADrivingRulesFollowed(DriverDetail oDriverDetail) {
        if (!oDriverDetail.isIs16HourExceptionEnabled())
            return false;
        else {
            USAExtensions.check16hrsShortHaulExceptionDisableCond(oDriverDetail);
            return false;
        }
    }
}
