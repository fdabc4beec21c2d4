/*
 * Binds both the driving and on-duty interfaces to the eight-by-eight split sleeper berth
 * extension check, giving one boolean per driver detail either way.
 */
package rules.usa_rules;

import interfaces.IUSADrivingRule;
import interfaces.IUSAOnDutyRule;

import models.DriverDetail;

import rules.usa_rules.extensions.USAExtensions;

public class USASplitSleeperBerthRule implements IUSADrivingRule, IUSAOnDutyRule {

    @Override
    public boolean areUSADrivingRulesFollowed(DriverDetail oDriverDetail) {
        return USAExtensions.usaSplitSleeperBerthRuleEightByEight(oDriverDetail);
    }

    @Override
    public boolean areUSAOnDutyRulesFollowed(DriverDetail oDriverDetail) {
        return USAExtensions.usaSplitSleeperBerthRuleEightByEight(oDriverDetail);
    }
}
