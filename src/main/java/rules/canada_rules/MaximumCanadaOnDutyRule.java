/*
 * Checks on-duty limits by choosing the single-driver or the team-driver on-duty rule from
 * isSingleDriver. A driver not marked single is checked as a team.
 */
package rules.canada_rules;

import interfaces.ICanadaOnDutyRule;

import models.DriverDetail;

import rules.canada_rules.extensions.CanadaExtensions;

public class MaximumCanadaOnDutyRule implements ICanadaOnDutyRule{

    @Override
    public boolean areCanadaOnDutyRulesFollowed(DriverDetail oDriverDetail) {
        if (oDriverDetail.isSingleDriver())
            return CanadaExtensions.singleDriverCanadaOnDutyRule(oDriverDetail);
        else
            return CanadaExtensions.teamDriverCanadaOnDutyRule(oDriverDetail);
    }
    
}
