/*
 * Routes both the driving and on-duty rule interfaces to one consecutive off-duty extension check.
 * Either path returns the same boolean for a given driver detail, and the class keeps no fields.
 */
package rules.usa_rules;

import interfaces.IUSADrivingRule;
import interfaces.IUSAOnDutyRule;

import models.DriverDetail;

import rules.usa_rules.extensions.USAExtensions;

public class MinConsecOffDutyRule implements IUSADrivingRule, IUSAOnDutyRule {

    @Override
    public boolean areUSADrivingRulesFollowed(DriverDetail oDriverDetail) {
        return USAExtensions.minimumConsecutiveOffDutyHoursRule(oDriverDetail);
    }

    @Override
    public boolean areUSAOnDutyRulesFollowed(DriverDetail oDriverDetail) {
        return USAExtensions.minimumConsecutiveOffDutyHoursRule(oDriverDetail);
    }
}
