/*
 * Serves both the driving and on-duty interfaces with the extensions_v1 split sleeper berth check,
 * which is not the eight-by-eight method used by the usa_rules class of the same name. Both paths
 * give one result.
 */
package rules.usa_rules_v1;

import interfaces.IUSADrivingRule;
import interfaces.IUSAOnDutyRule;

import models.DriverDetail;

import rules.usa_rules.extensions_v1.USAExtensions;

public class USASplitSleeperBerthRule implements IUSADrivingRule, IUSAOnDutyRule {

    @Override
    public boolean areUSADrivingRulesFollowed(DriverDetail oDriverDetail) {
        return USAExtensions.usaSplitSleeperBerthRule(oDriverDetail);
    }

    @Override
    public boolean areUSAOnDutyRulesFollowed(DriverDetail oDriverDetail) {
        return USAExtensions.usaSplitSleeperBerthRule(oDriverDetail);
    }
}
