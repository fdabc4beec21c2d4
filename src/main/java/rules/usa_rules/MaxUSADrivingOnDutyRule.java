/*
 * Adapts one extension check to the driving rule interface, returning its boolean unchanged for
 * the given driver detail and keeping no state between calls.
 */
package rules.usa_rules;

import interfaces.IUSADrivingRule;

import models.DriverDetail;

import rules.usa_rules.extensions.USAExtensions;

public class MaxUSADrivingOnDutyRule implements IUSADrivingRule {

    @Override
    public boolean areUSADrivingRulesFollowed(DriverDetail oDriverDetail) {
        return USAExtensions.usaMaxDrivingRuleInShiftEightByEightRule(oDriverDetail);
    }
}
