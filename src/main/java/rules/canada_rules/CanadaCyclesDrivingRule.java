/*
 * Checks the driver's cycle rule, with identical logic behind both the driving and the on-duty
 * rule interface. For CANADACYCLE_1 the driver passes if canadaCycle1Rule holds, or failing that
 * if minimum24HoursOffDutyIn14DaysRule holds; the second check runs only when the first fails.
 * CANADACYCLE_2 depends on canadaCycle2Rule alone.
 */
package rules.canada_rules;

import constants.ELDCycles;

import interfaces.ICanadaDrivingRule;
import interfaces.ICanadaOnDutyRule;

import models.DriverDetail;

import rules.canada_rules.extensions.CanadaExtensions;

public class CanadaCyclesDrivingRule implements ICanadaDrivingRule, ICanadaOnDutyRule{

    @Override
    public boolean areCanadaDrivingRulesFollowed(DriverDetail oDriverDetail) {
        if(oDriverDetail.getEldCyclesId() == ELDCycles.CANADACYCLE_1) {
            if(CanadaExtensions.canadaCycle1Rule(oDriverDetail)) {
                return true;
            }else {
                // Fallback for cycle 1: a driver who fails the cycle rule can still pass through
                // this off-duty check.
                if(CanadaExtensions.minimum24HoursOffDutyIn14DaysRule(oDriverDetail)) {

                    return true;
                }else {
                    return false;
                }

            }
          
         }
         else if (oDriverDetail.getEldCyclesId() == ELDCycles.CANADACYCLE_2){
              return CanadaExtensions.canadaCycle2Rule(oDriverDetail);
         }
        // Any cycle id other than the two Canada cycles fails the check.
        return false;
    }

    /**
     * Same branches as the driving method above; a change to one should be made to both so the two
     * interfaces keep agreeing.
     */
    @Override
    public boolean areCanadaOnDutyRulesFollowed(DriverDetail oDriverDetail) {
        if(oDriverDetail.getEldCyclesId() == ELDCycles.CANADACYCLE_1) {
            if(CanadaExtensions.canadaCycle1Rule(oDriverDetail)) {
                return true;
            }else {
                if(CanadaExtensions.minimum24HoursOffDutyIn14DaysRule(oDriverDetail)) {

                    return true;
                }else {
                    return false;
                }

            }
          
         }
         else if (oDriverDetail.getEldCyclesId() == ELDCycles.CANADACYCLE_2){
              return CanadaExtensions.canadaCycle2Rule(oDriverDetail);
         }
        return false;
    }
    
  
       
   
    
}
