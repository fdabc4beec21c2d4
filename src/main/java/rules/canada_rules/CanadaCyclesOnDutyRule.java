/*
 * Checks the cycle rule for the on-duty interface only: cycle 1 goes to canadaCycle1Rule and cycle
 * 2 to canadaCycle2Rule. Unlike CanadaCyclesDrivingRule, cycle 1 has no fallback to the 24-hour
 * off-duty check here.
 */
package rules.canada_rules;

import constants.ELDCycles;

import interfaces.ICanadaOnDutyRule;

import models.DriverDetail;

import rules.canada_rules.extensions.CanadaExtensions;

public class CanadaCyclesOnDutyRule implements ICanadaOnDutyRule{

    @Override
    public boolean areCanadaOnDutyRulesFollowed(DriverDetail oDriverDetail) {
        if(oDriverDetail.getEldCyclesId() == ELDCycles.CANADACYCLE_1) {
            return CanadaExtensions.canadaCycle1Rule(oDriverDetail);
         }
         else if (oDriverDetail.getEldCyclesId() == ELDCycles.CANADACYCLE_2){
              return CanadaExtensions.canadaCycle2Rule(oDriverDetail);
         }
        // Any other cycle id fails.
        return false;
    }
    
}
