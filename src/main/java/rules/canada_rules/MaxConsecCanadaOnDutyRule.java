/*
 * Backs both the driving and the on-duty interface with maximumConsecutiveOnDutyHoursRule. Each
 * method passes the driver detail through and returns that rule's result unchanged, so both make
 * the same call.
 */
package rules.canada_rules;

import interfaces.ICanadaDrivingRule;
import interfaces.ICanadaOnDutyRule;

import models.DriverDetail;

import rules.canada_rules.extensions.CanadaExtensions;

public class MaxConsecCanadaOnDutyRule implements ICanadaOnDutyRule, ICanadaDrivingRule{

    @Override
    public boolean areCanadaDrivingRulesFollowed(DriverDetail oDriverDetail) {
        return CanadaExtensions.maximumConsecutiveOnDutyHoursRule(oDriverDetail);
    }

    @Override
    public boolean areCanadaOnDutyRulesFollowed(DriverDetail oDriverDetail) {
        return CanadaExtensions.maximumConsecutiveOnDutyHoursRule(oDriverDetail);
    }
    
}
