/*
 * Checks the shift split-sleeper rule for both rule interfaces. It chooses the single-driver
 * version when isSingleDriver is true and the team version otherwise. The two methods hold the
 * same branches, so the outcome depends on the driver detail and not on which interface asks.
 */
package rules.canada_rules;

import interfaces.ICanadaDrivingRule;
import interfaces.ICanadaOnDutyRule;

import models.DriverDetail;

import rules.canada_rules.extensions.CanadaExtensions;

public class MaximumCanadaShiftRule implements ICanadaDrivingRule, ICanadaOnDutyRule {

    @Override
    public boolean areCanadaDrivingRulesFollowed(DriverDetail oDriverDetail) {
        
        if (oDriverDetail.isSingleDriver()){
            return CanadaExtensions.singleDriverCanadaShiftSplitSleeperRule(oDriverDetail);
        }
        else{
            return CanadaExtensions.teamDriverCanadaShiftSplitSleeperRule(oDriverDetail);
        }
    }

    @Override
    public boolean areCanadaOnDutyRulesFollowed(DriverDetail oDriverDetail) {
        
        if (oDriverDetail.isSingleDriver()){
            return CanadaExtensions.singleDriverCanadaShiftSplitSleeperRule(oDriverDetail);
        }
        else{
            return CanadaExtensions.teamDriverCanadaShiftSplitSleeperRule(oDriverDetail);
        }
    }
    
}
