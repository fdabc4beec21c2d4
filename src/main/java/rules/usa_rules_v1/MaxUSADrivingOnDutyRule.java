/*
 * Answers the driving rule interface with the extensions_v1 in-shift driving check, not the
 * eight-by-eight method used under usa_rules.
 */
package rules.usa_rules_v1;

import interfaces.IUSADrivingRule;

import models.DriverDetail;

import rules.usa_rules.extensions_v1.USAExtensions;

public class MaxUSADrivingOnDutyRule implements IUSADrivingRule {

    @Override
    public boolean areUSADrivingRulesFollowed(DriverDetail oDriverDetail) {
        return USAExtensions.usaMaxDrivingRuleInShift(oDriverDetail);
    }
}
