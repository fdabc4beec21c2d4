/*
 * Exposes the in-shift on-duty extension check through the on-duty rule interface, passing the
 * driver detail straight through and returning its result.
 */
package rules.usa_rules;

import interfaces.IUSAOnDutyRule;

import models.DriverDetail;

import rules.usa_rules.extensions.USAExtensions;

public class MaxUSAOnDutyRule implements IUSAOnDutyRule {

    @Override
    public boolean areUSAOnDutyRulesFollowed(DriverDetail oDriverDetail) {
        return USAExtensions.usaMaxOnDutyRuleInShift(oDriverDetail);
    }
}
