/*
 * Checks driving limits by choosing the single-driver or the team-driver driving rule from
 * isSingleDriver. Any driver not marked single is checked under the team rule.
 */
package rules.canada_rules;

import interfaces.ICanadaDrivingRule;

import models.DriverDetail;

import rules.canada_rules.extensions.CanadaExtensions;

public class MaximumCanadaDrivingRule implements ICanadaDrivingRule{

    @Override
    public boolean areCanadaDrivingRulesFollowed(DriverDetail oDriverDetail) {

        if (oDriverDetail.isSingleDriver())
            return CanadaExtensions.singleDriverCanadaDrivingRule(oDriverDetail);
        else
            return CanadaExtensions.teamDriverCanadaDrivingRule(oDriverDetail);
    }
    
}
