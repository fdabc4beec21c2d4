/*
 * Passes the driver detail to the extensions_v1 in-shift on-duty check and returns that boolean as
 * the on-duty rule result.
 */
package rules.usa_rules_v1;

import interfaces.IUSAOnDutyRule;

import models.DriverDetail;

import rules.usa_rules.extensions_v1.USAExtensions;

public class MaxUSAOnDutyRule implements IUSAOnDutyRule {

    @Override
    public boolean areUSAOnDutyRulesFollowed(DriverDetail oDriverDetail) {
        return USAExtensions.usaMaxOnDutyRuleInShift(oDriverDetail);
    }
}
