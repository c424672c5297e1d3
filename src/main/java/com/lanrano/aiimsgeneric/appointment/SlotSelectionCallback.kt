/*
 * Handles the results of the slot selection screen for OPDAppointmentSlotSelectionActivity,
 * writing straight into that activity's fields and views. Picking a date from the list shows that
 * date and asks the activity to load slots for it and its department unit. n takes a string reply:
 * with callbackType 4 it looks for the GAP feature, and with any other type it reads slot_list,
 * fills activity.slots and shows either a confirm prompt or a no-slot message. t also branches on
 * callbackType, so each instance is built for one kind of request.
 */
package com.lanrano.aiimsgeneric.appointment

import android.app.AlertDialog
import android.view.View
import android.view.WindowManager

import com.android.volley.q
import com.android.volley.r
import com.android.volley.v
import com.lanrano.aiimsbhubaneswar.R
import com.lanrano.aiimsgeneric.appointment.model.AppointmentSlot
import com.lanrano.aiimsgeneric.teleconsultency.adapter.OnSlotSelectedListener
import com.lanrano.aiimsgeneric.teleconsultency.model.AvailableDate

import org.json.JSONObject

/**
 * callbackType is fixed per instance; n treats 4 specially and t treats 7 and 0 specially, and
 * every other value takes the last branch.
 */
class SlotSelectionCallback(
    @JvmField val activity: OPDAppointmentSlotSelectionActivity,
    @JvmField val callbackType: Int
) :
    q, OnSlotSelectedListener, r {

    /**
     * position must be a valid index into activity.availableDates; the raw date goes to loadSlots,
     * while displayDate is only shown.
     */
    override fun onSlotSelected(position: Int) {
        val availableDate = activity.availableDates[position] as AvailableDate
        activity.selectedDateText.setText(availableDate.displayDate)
        val department = activity.deptUnitCode
        activity.loadSlots(availableDate.date, department)
    }

    /**
     * The reply is cast to String, so any other type throws ClassCastException before either
     * branch runs.
     */
    override fun n(o: Any) {
        when (callbackType) {
            4 -> {
                val response = o as String
                try {
                    val jsonObject = JSONObject(response)
                    // slotsEnabled is set to true only when a feature with id "GAP" (any case) is
                    // present. It is never reset here, so it keeps its earlier value otherwise.
                    // Parse errors are swallowed.
                    if (jsonObject.has("features")) {
                        val featureArray = jsonObject.getJSONArray("features")
                        var i = 0
                        while (i < featureArray.length()) {
                            val featureObject = featureArray.getJSONObject(i)
                            // A feature without featureId makes getString throw, which ends the
                            // scan in the empty catch with only the earlier entries checked.
                            val featureID = featureObject.getString("featureId")
                            if (featureID.equals("GAP", ignoreCase = true)) {
                                activity.slotsEnabled = true
                                break
                            }
                            i++
                        }
                    }
                } catch (e: Exception) {
                }

            }
            else -> {
                val result = o as String
                // Touches are allowed again before parsing, so the window is usable whatever the
                // reply holds; the catch clears the flag again.
                activity.window.clearFlags(
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                )
                try {
                    activity.progressView.setVisibility(View.GONE)
                    val slotObject = JSONObject(result)
                    val slotListArray = slotObject.getJSONArray("slot_list")
                    // Only the first entry's AVAILABLE_SLOTS sets the count: an empty list gives 0
                    // and the no-slot branch, "3" gives 3 and the available branch, and a
                    // non-numeric value throws into the catch.
                    var availableSlots = 0
                    if (slotListArray.length() > 0) {
                        val obj = slotListArray.getJSONObject(0)
                        availableSlots = obj.getString("AVAILABLE_SLOTS").toInt()
                    }
                    if (availableSlots > 0) {
                        activity.thumbsImage.setBackgroundResource(R.drawable.slots_available)
                        // confirmButton is read through the class, not through the activity
                        // instance, so every instance shares the same button reference.
                        OPDAppointmentSlotSelectionActivity.confirmButton.visibility = View.VISIBLE
                        activity.availableSlotsText.text = activity.appointmentDetails.unitName
                        activity.slotDescriptionText.text = availableSlots.toString() + " Slots Available, Please press confirm to raise appointment request."
                        // Each entry, including the first, becomes an AppointmentSlot appended to
                        // activity.slots.
                        for (i in 0 until slotListArray.length()) {
                            val slotDetailObject = slotListArray.getJSONObject(i)

                            // Every key read here must exist: a missing one makes getString throw
                            // into the catch, which hides the confirm button while slots added
                            // from earlier entries stay in activity.slots.
                            val DT = slotDetailObject.getString("DT")
                            val SHIFT = slotDetailObject.getString("SHIFT")
                            val SHIFTNAME = slotDetailObject.getString("SHIFTNAME")
                            val SHIFTST = slotDetailObject.getString("SHIFTST")
                            val SHIFTET = slotDetailObject.getString("SHIFTET")
                            val SLOTST = slotDetailObject.getString("SLOTST")
                            val SLOTET = slotDetailObject.getString("SLOTET")
                            val FREESLOTDETAIL = slotDetailObject.getString("FREESLOTDETAIL")
                            val SLOTSTATUS = slotDetailObject.getString("SLOTSTATUS")
                            val OPDSLOTS = slotDetailObject.getString("OPDSLOTS")
                            val IPDSLOTS = slotDetailObject.getString("IPDSLOTS")
                            val OPDBOOKEDSLOTS = slotDetailObject.getString("OPDBOOKEDSLOTS")
                            val IPDBOOKEDSLOTS = slotDetailObject.getString("IPDBOOKEDSLOTS")

                            // Only DT, SHIFT, SHIFTST, SHIFTET, SLOTST, SLOTET and FREESLOTDETAIL
                            // go into the slot, in that order.
                            val slot = AppointmentSlot(
                                DT,
                                SHIFT,
                                SHIFTST,
                                SHIFTET,
                                SLOTST,
                                SLOTET,
                                FREESLOTDETAIL
                            )
                            activity.slots.add(slot)
                        }
                    } else {
                        // When there are no slots, the button is left INVISIBLE and keeps its
                        // space, whereas the catch uses GONE.
                        OPDAppointmentSlotSelectionActivity.confirmButton.visibility = View.INVISIBLE
                        activity.availableSlotsText.text = activity.appointmentDetails.unitName
                        activity.slotDescriptionText.text = "No slot is available for the selected date, Kindly select another date."
                        activity.thumbsImage.setBackgroundResource(R.drawable.thumbs_down)

                    }
                    activity.dataLayout.visibility = View.VISIBLE
                } catch (e: Exception) {
                    activity.window.clearFlags(
                        WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                    )
                    activity.progressView.setVisibility(View.GONE)
                    activity.dataLayout.visibility = View.VISIBLE
                    OPDAppointmentSlotSelectionActivity.confirmButton.visibility = View.GONE
                    activity.availableSlotsText.text = activity.appointmentDetails.unitName
                    activity.slotDescriptionText.text = "No slot is available for the selected date, Kindly select another date."
                    activity.thumbsImage.setBackgroundResource(R.drawable.thumbs_down)
                }

            }
        }
    }

    /**
     * Type 7 hides the result panel along with the progress view and restores touch. Type 0 offers
     * Retry and Exit, passing 1 and 0 to ConfirmDialogClickListener. Every other type, including
     * the feature request of type 4, goes to the last branch.
     */
    override fun t(error: v) {
        when (callbackType) {
            7 -> {
                activity.window.clearFlags(
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                )
                activity.progressView.setVisibility(View.GONE)
                activity.dataLayout.visibility = View.GONE
            }
            0 -> {
                activity.progressView.setVisibility(View.GONE)
                AlertDialog.Builder(activity)
                    .setTitle("Error")
                    .setMessage("Unable to load calendar. Do you want to try again or exit?")
                    .setPositiveButton("Retry", ConfirmDialogClickListener(activity, 1))
                    .setNegativeButton("Exit", ConfirmDialogClickListener(activity, 0))
                    .show()
            }
            else -> {
                kotlin.jvm.internal.i.l(activity, error)
            }
        }
    }

}
